/*
 * Lets the user pick one of three interface languages, stored as the codes "1", "2" and "3" under
 * the "Language" key of the spUserSettings preferences. On creation it checks the radio button for
 * the saved code and starts FetchLanguagesTask. That task shows a loading dialog, calls
 * fetchLanguages on a pool thread to download a JSON array of language names, and relabels the
 * three buttons from the first three names. Choosing a button writes its code at once, with no
 * confirm step. resultCode and languageNames are reset on the UI thread, filled by the worker and
 * read back on the UI thread.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;

import app.meldevio.LoadingDialog;

import base.BaseActivity;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;


public class Language extends BaseActivity {
    public ImageView backButton;

    public RadioButton chineseButton;

    public RadioButton englishButton;

    public RadioGroup languageGroup;

    public ArrayList<String> languageNames;

    public JSONArray languagesJson;

    public RadioButton malayButton;

    public SharedPreferences prefs;

    public String resultCode;

    public LoadingDialog progressDialog;

    public TextView titleText;

    public String languageCode;

    public final class FetchLanguagesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the UI thread before the worker starts, so languageNames already exists when
         * fetchLanguages appends to it.
         */
        protected void onPreExecute() {
            System.gc();
            Language.this.progressDialog = new LoadingDialog(Language.this);
            Language.this.progressDialog.show();
            Language.this.resultCode = "";
            Language.this.languageNames = new ArrayList<>();
        }

        /**
         * An exception escaping fetchLanguages only resets resultCode to empty, which skips the
         * close branch in onPostExecute.
         */
        protected Void doInBackground(Void... voids) {
            try {
                Language.fetchLanguages(Language.this);
            } catch (Exception e) {
                Language.this.resultCode = "";
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            Language.this.progressDialog.cancel();
            // A result code of "0" shows a toast and leaves the screen instead of relabelling the
            // buttons.
            if (Language.this.resultCode.equals("0")) {
                Toast.makeText(Language.this, "Language", Toast.LENGTH_LONG).show();
                Language.this.onBackPressed();
                return;
            }
            // With fewer than three names from the server the buttons keep their own labels
            if (Language.this.languageNames.size() > 2) {
                // Names are assigned by position only: index 0, 1 and 2 go to the English, Chinese
                // and Malay buttons, whatever the names say.
                Language.this.englishButton.setText(Language.this.languageNames.get(0));
                Language.this.chineseButton.setText(Language.this.languageNames.get(1));
                Language.this.malayButton.setText(Language.this.languageNames.get(2));
            }
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        this.titleText = (TextView) findViewById(R.id.tvTitle);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.languageGroup = (RadioGroup) findViewById(R.id.rgGroup);
        this.englishButton = (RadioButton) findViewById(R.id.rbEnglish);
        this.malayButton = (RadioButton) findViewById(R.id.rbMalay);
        this.chineseButton = (RadioButton) findViewById(R.id.rbChinese);
        this.titleText.setText("Language");
        this.prefs = getSharedPreferences("spUserSettings", 0);
        String deptcode = this.prefs.getString("Deptcode", "");
        String serverName = this.prefs.getString("ServerName", "");
        String databaseName = this.prefs.getString("Databasename", "");
        // The default "1" checks the English button when no language has been saved yet.
        this.languageCode = this.prefs.getString("Language", "1");
        // The buttons' ids are replaced by indexes that the checked-change listener maps to language codes
        this.englishButton.setId(0);
        this.chineseButton.setId(1);
        this.malayButton.setId(2);
        // The task only changes the button labels when it finishes, never which button is checked.
        new FetchLanguagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Language.this.onBackPressed();
            }
        });
        String str = this.languageCode;
        // This value matches none of the cases below, so an unknown saved code leaves every button
        // unchecked.
        char c = 65535;
        // The hashCode switch plus equals maps "1", "2" and "3" to 0, 1 and 2. For example, a
        // saved "2" gives c = 1 and checks the Chinese button.
        switch (str.hashCode()) {
            case 49:
                if (str.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (str.equals("2")) {
                    c = 1;
                    break;
                }
                break;
            case 51:
                if (str.equals("3")) {
                    c = 2;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                this.englishButton.setChecked(true);
                break;
            case 1:
                this.chineseButton.setChecked(true);
                break;
            case 2:
                this.malayButton.setChecked(true);
                break;
        }
        // The listener is attached after the initial setChecked, so restoring the saved choice
        // does not write it back.
        this.languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.getId();
                // The checked button's id is its index from setId: 0 saves "1", 1 saves "2" and 2
                // saves "3", and any other id saves nothing.
                int id = ((RadioButton) group.findViewById(checkedId)).getId();
                if (id != 0) {
                    if (id != 1) {
                        if (id == 2) {
                            Language.this.prefs.edit().putString("Language", "3").apply();
                            return;
                        }
                        return;
                    }
                    Language.this.prefs.edit().putString("Language", "2").apply();
                    return;
                }
                Language.this.prefs.edit().putString("Language", "1").apply();
            }
        });
    }

    /**
     * Called on the worker thread. It appends each element's "Language" string to languageNames in
     * server order, after relaxing the thread policy to permit all operations.
     */
    public static void fetchLanguages(Language language) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.backend.example/mainapi-core/api/Caption/GetLanguage");
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        try {
            // The call blocks. A network error, a body that is not an array, or an element without
            // "Language" lands in the catch, and any names added before the failure are kept.
            Response response = client.newCall(request).execute();
            language.languagesJson = new JSONArray(response.body().string());
            if (language.languagesJson.length() > 0) {
                for (int i = 0; i < language.languagesJson.length(); i++) {
                    String item = language.languagesJson.getJSONObject(i).getString("Language");
                    language.languageNames.add(item);
                }
            }
        } catch (Exception e) {
            Toast.makeText(language, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }
}
