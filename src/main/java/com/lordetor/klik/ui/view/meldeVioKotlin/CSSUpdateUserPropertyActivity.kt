/*
 * Lets the user change the login code and password for one property account, and offers a delete
 * action for it. onCreate reads the account details from the launching intent plus a stored key,
 * fills the header labels and wires the buttons. The update button checks the three password
 * fields, builds an UpdateUserLoginRequest and launches the view model's UpdateUserLoginCoroutine
 * in viewModelScope. Results come back through viewModel.results, which a DispatchCallback
 * observes for this activity's lifecycle. Going back always returns to CSSManagePropertyActivity.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.UpdateUserLoginCoroutine
import app.klik.callbacks.DispatchCallback
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.ConnectionUUL
import com.lordetor.klik.data.model.UpdateUserLoginRequest
import extensions.clickWithDebounce as setOnClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.UserInfo3ViewModel
import java.util.Locale

class CSSUpdateUserPropertyActivity : AppCompatActivity() {

    private val viewModel: UserInfo3ViewModel by viewModel()

    /**
     * Each view below is found by findViewById on first access, so none may be touched before
     * setContentView runs in onCreate.
     */
    private val toolbar: MaterialToolbar by lazy {
        findViewById<MaterialToolbar>(
            R.id.toolbar
        )
    }

    private val toolbarTitle: TextView by lazy {
        findViewById<TextView>(
            R.id.toolbarTitle
        )
    }

    private val backButton: ImageButton by lazy {
        findViewById<ImageButton>(R.id.icBack)
    }

    private val propertyNameView: TextView by lazy {
        findViewById<TextView>(R.id.tvPropertyName)
    }

    private val usernameView: TextView by lazy {
        findViewById<TextView>(R.id.tvUsername)
    }

    private val loginCodeInput: EditText by lazy {
        findViewById<EditText>(R.id.etLoginCode)
    }

    private val currentPasswordInput: EditText by lazy {
        findViewById<EditText>(R.id.etCurrentPassword)
    }

    private val newPasswordInput: TextView by lazy {
        findViewById<TextView>(R.id.etNewPassword)
    }

    private val repeatPasswordInput: TextView by lazy {
        findViewById<TextView>(R.id.etRepeatPassword)
    }

    private val updateProfileButton: TextView by lazy {
        findViewById<TextView>(R.id.btnUpdateProfile)
    }

    private val deleteProfileButton: TextView by lazy {
        findViewById<TextView>(R.id.btnDeleteProfile)
    }

    /**
     * Exposed as a public Lazy field rather than a delegated property, so callers read it through
     * .value.
     */
    @JvmField val loadingProgressBar = lazy {
        findViewById<ProgressBar>(R.id.pbLoading)
    }


    @JvmField val loadingOverlay = lazy {
        findViewById<ConstraintLayout>(R.id.overlayLoading)
    }

    /**
     * Holds the key read from spUserSettings; orEmpty makes it non-null once onCreate has run,
     * which the !! in the update handler relies on.
     */
    private var cssUniqueKey: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view is first read, starting with toolbarTitle just below.
        setContentView(R.layout.activity_cssupdate_user_property)

        val typeface = ResourcesCompat.getFont(this, R.font.poppins)
        toolbarTitle.typeface = typeface
        toolbarTitle.text = "Property"
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color))

        setSupportActionBar(toolbar)

        val spUserSettings: SharedPreferences = this.getSharedPreferences("spUserSettings", MODE_PRIVATE)
        cssUniqueKey = spUserSettings.getString("CssUniquekey", "").orEmpty()

        // toString on a missing extra yields the text "null" rather than a null value, so these
        // locals are never null.
        val dbCodeServer = intent.getStringExtra("server").toString()
        val dbCodeDatabase = intent.getStringExtra("database").toString()
        val cssServerURL = intent.getStringExtra("serverurl").toString().lowercase(Locale.ROOT)

        val cssDeptCode = intent.getStringExtra("deptcode").toString()
        val cssUserID = intent.getStringExtra("username").toString().trim().uppercase()
        val cssUserLot = intent.getStringExtra("lotno").toString().trim().uppercase()
        val userLevel = intent.getStringExtra("userlevel").toString()
        val cssMgrUserID = intent.getStringExtra("cssuserid").toString()
        val cssDeptDscp = intent.getStringExtra("deptdscp").toString()

        propertyNameView.setText(cssDeptDscp)
        usernameView.setText(cssUserID)

        backButton.setOnClick {
            onBackPressed()
        }
        updateProfileButton.setOnClick {
            // The three checks are separate ifs, so every empty field gets its own error at once
            // instead of stopping at the first.
            if (currentPasswordInput.getText().isNullOrEmpty()) {
                currentPasswordInput.setError("This field cannot be empty")
            }
            if (newPasswordInput.getText().isNullOrEmpty()) {
                newPasswordInput.setError("This field cannot be empty")
            }
            if (repeatPasswordInput.getText().isNullOrEmpty()) {
                repeatPasswordInput.setError("This field cannot be empty")
            }
            // A request is sent only when all three fields hold text and the trimmed new and
            // repeat passwords are equal. Example: " abc" and "abc " both trim to "abc" and match.
            // The login code is not checked and may be empty.
            if (!currentPasswordInput.getText().isNullOrEmpty() && !newPasswordInput.getText().isNullOrEmpty() && !repeatPasswordInput.getText().isNullOrEmpty()) {
                if (newPasswordInput.getText().isNullOrEmpty() || newPasswordInput.getText().trim()
                        .toString() == repeatPasswordInput.getText().trim().toString()
                ) {
                    val userID: String = cssUserID
                    val oldPwd: String = currentPasswordInput.getText().trim().toString()
                    // Uppercased again here even though the input filter already uppercases typed
                    // letters.
                    val loginCode: String = loginCodeInput.getText().trim().toString().uppercase(Locale.ROOT)
                    val newPwd: String = newPasswordInput.getText().trim().toString()
                    val cuul = ConnectionUUL(
                        dbCodeServer, dbCodeDatabase, "", ""
                    )
                    val updateUserLoginRequest = UpdateUserLoginRequest(
                        userID, oldPwd, loginCode, newPwd, cssDeptCode, cssUserLot, userLevel, cssUniqueKey!!, cuul
                    )
                    // The call runs in the view model's scope, so it carries on after this handler
                    // returns; its outcome arrives through viewModel.results.
                    viewModel.viewModelScope.launch {
                        viewModel.UpdateUserLoginCoroutine(
                            "$cssServerURL/CSSMAINAPI-CORE/api/CssEcomUser/UpdateUserLogin",
                            updateUserLoginRequest
                        )
                    }

                    // The keyboard is hidden only when some view has focus, since its window token
                    // is needed.
                    val view: View? = this.currentFocus
                    if (view != null) {
                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                } else {
                    // The mismatch error is placed on the repeat field.
                    repeatPasswordInput.error = "New password does not match the repeat password"
                }
            }
        }

        // The AllCaps filter below converts letters as they are entered, while the
        // capital-characters flag only asks the keyboard to start in caps.
        loginCodeInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        val allcaps: Array<InputFilter> = arrayOf(InputFilter.AllCaps())
        loginCodeInput.setFilters(allcaps)

        // setRawInputType changes only the reported input type; textPassword in the layout masks it.
        currentPasswordInput.setRawInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        newPasswordInput.setRawInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        repeatPasswordInput.setRawInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        // Shows a Done action on the last password field.
        repeatPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE)

        deleteProfileButton.setOnClick {
            // Passes the stored key and the cssuserid extra; any outcome is left to the view
            // model.
            viewModel.deleteUserProperty2(cssUniqueKey, cssMgrUserID)
        }

        // Observed with this activity's lifecycle.
        viewModel.results.observe(this, DispatchCallback(this, 16))
    }

    /**
     * super finishes this activity first; the intent then brings CSSManagePropertyActivity
     * forward, clearing activities above it and reusing its existing instance if it is already on
     * top.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val buildingIntent = Intent(this@CSSUpdateUserPropertyActivity, CSSManagePropertyActivity::class.java)
        buildingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(buildingIntent)
    }

    /**
     * The first call also triggers the lookup of both views, so it must come after setContentView.
     */
    fun hideLoadingOverlay() {
        loadingOverlay.value.visibility = View.GONE
        loadingProgressBar.value.visibility = View.GONE
    }

    companion object {
        const val defaultFlags = 0
    }
}
