/*
 * Shows a form for adding a property by login code and password, and fetches company details when
 * the launching intent names a subscriber. onCreate reads the connection values from intent extras
 * and the stored unique key from preferences. It then wires the back actions, the company-info
 * request and the add button. The add button checks both fields and sends an AddNewProjectRequest
 * through the view model. The view model's results are observed with the activity and the value
 * 22: once only when a subscriber is present, and once on every launch.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.klik.callbacks.DispatchCallback
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.Connection
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import com.lordetor.klik.data.model.MyConnection
import extensions.clickWithDebounce as onClick
import app.handlers.ResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.UserInfo3ViewModel
import java.util.Locale

class PropertyLoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the spUserSettings preferences, with a missing entry stored as an empty
     * string, so it is non-null once the add button can be pressed.
     */
    @JvmField var cssUniqueKey: String? = null
    private val viewModel: UserInfo3ViewModel by viewModel()
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val icBack by lazy { findViewById<ImageButton>(R.id.icBack) }
    private val propertyNameView by lazy { findViewById<TextView>(R.id.tvPropertyName) }
    private val tvChange by lazy { findViewById<TextView>(R.id.tvChange) }
    /**
     * Unlike most views here these are not private, so code outside the class can reach them; each
     * is looked up on first access, which needs setContentView to have run.
     */
    val loginCodeInput by lazy { findViewById<EditText>(R.id.etLoginCode) }
    val passwordInput by lazy { findViewById<EditText>(R.id.etPassword) }
    private val companyNameView by lazy { findViewById<TextView>(R.id.tvCompanyName) }
    private val companyAddressView by lazy { findViewById<TextView>(R.id.tvCompanyAddress) }
    private val companyTelNoView by lazy { findViewById<TextView>(R.id.tvCompanyTelNo1) }
    private val companyEmailView by lazy { findViewById<TextView>(R.id.tvCompanyEmail) }
    private val companyRemarksView by lazy { findViewById<TextView>(R.id.tvCompanyRemarks) }
    private val btnAddProperty by lazy { findViewById<Button>(R.id.btnAddProperty) }
    val loadingBar by lazy { findViewById<ProgressBar>(R.id.pbLoading) }
    val loadingOverlay by lazy { findViewById<ConstraintLayout>(R.id.overlayLoading) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_property_login)
        val font = ResourcesCompat.getFont(this, R.font.poppins)
        val applicationContext = this
        toolbarTitle.setTypeface(font)
        toolbarTitle.setText("Add Property")
        toolbarTitle.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.default_text_color
            )
        )
        setSupportActionBar(toolbar)
        applicationContext.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).getString("PhoneID", "")
        applicationContext.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0)
            .getString("KEY_PHONE_NO_SHARED_PREF", "")
        val sharedPreferences: SharedPreferences =
            applicationContext.getSharedPreferences("spUserSettings", 0)
        val str6 = sharedPreferences.getString("CssUniquekey", "")
        applicationContext.cssUniqueKey = str6 ?: ""
        val intent = intent
        // getStringExtra returns null for a missing extra, and toString on null gives the text
        // "null", so server, database and server URL become "null" when absent, while subscriber
        // falls back to an empty string.
        val component = intent.getStringExtra("server").toString()
        val stringExtra2 = intent.getStringExtra("database")
        val component2 = stringExtra2.toString()
        val stringExtra3 = intent.getStringExtra("subscriber")
        val component3 = stringExtra3 ?: ""
        var component4 = intent.getStringExtra("serverurl").toString()
        // The lowercased server URL is the base of the company-info address and the last field of
        // each connection object; for example "Srv" becomes "srv", and the request goes to
        // "srv/CSSMAINAPI-CORE/api/CssProject/GetCompanyInfo".
        val asAnyList = component4.lowercase(Locale.ROOT)
        propertyNameView.text = component3
        // Both the back icon and the change link return to the previous screen through
        // onBackPressed, using the debounced click helper.
        icBack.onClick {
            this.onBackPressed()
        }
        tvChange.onClick {
            this.onBackPressed()
        }
        // An empty or missing subscriber hides the company block, so no request is sent.
        if (component3 != "") {
            // The two empty strings fill the middle fields of the connection; the add request
            // later builds a Connection from the same five values.
            var myConnection = MyConnection(component, component2, "", "", asAnyList)
            var getCompanyInfoRequest = GetCompanyInfoRequest(myConnection)
            var strI: String = "$asAnyList/CSSMAINAPI-CORE/api/CssProject/GetCompanyInfo"
            applicationContext.viewModel.getCompanyInfoList(strI, getCompanyInfoRequest)
            applicationContext.viewModel.results.observe(
                applicationContext,
                ResultObserver(
                    applicationContext,
                    22
                )
            )
        } else {
            applicationContext.hideCompanyInfo()
        }
        btnAddProperty.onClick {
            // Each field is checked on its own, so when both are empty both show an error at once;
            // the request is sent only when neither is empty.
            if (loginCodeInput.text.isNullOrEmpty()) {
                loginCodeInput.error = "This field cannot be empty"
            }
            if (passwordInput.text.isNullOrEmpty()) {
                passwordInput.error = "This field cannot be empty"
            }
            if (!loginCodeInput.text.isNullOrEmpty() && !passwordInput.text.isNullOrEmpty()) {
                var str3: String =
                    applicationContext.cssUniqueKey!!
                var cSSUniqueKey: String = str3
                // The login code is trimmed and uppercased, so " ab12 " is sent as "AB12"; the
                // password is only trimmed and keeps its case.
                var companyId: String =
                    loginCodeInput.text.toString().trim().uppercase(Locale.ROOT)
                var password: String =
                    passwordInput.text.toString()
                var password2: String = password.trim()
                var connection = Connection(component, component2, "", "", asAnyList)
                var addNewProjectRequest =
                    AddNewProjectRequest(cSSUniqueKey, companyId, password2, connection)
                applicationContext.viewModel.addNewProject(addNewProjectRequest)
                // After the request goes to the view model, the soft keyboard is closed if some
                // view holds focus; with no focused view there is no window token to pass, so the
                // step is skipped.
                var activity: Activity = applicationContext
                var focusedView = activity.currentFocus
                if (focusedView != null) {
                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The password field offers a Done action and masks its text; the login code asks the
        // keyboard for capitals, and the AllCaps filter also uppercases text that arrives in
        // lowercase, such as pasted input.
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE)
        passwordInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        loginCodeInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        loginCodeInput.setFilters(arrayOf<InputFilter>(InputFilter.AllCaps()))
        // This observer is registered on every launch, alongside the one added above when a
        // subscriber is present.
        viewModel.results.observe(
            this,
            DispatchCallback(this, 22)
        )
    }

    /**
     * Hides the five company detail views with GONE, so they also take no space in the layout.
     */
    fun hideCompanyInfo() {
        companyNameView.visibility = View.GONE
        companyAddressView.visibility = View.GONE
        companyTelNoView.visibility = View.GONE
        companyEmailView.visibility = View.GONE
        companyRemarksView.visibility = View.GONE
    }

    /**
     * Removes the loading overlay and spinner and enables both inputs again so the user can edit
     * them.
     */
    fun hideLoading() {
        loadingOverlay.visibility = View.GONE
        loadingBar.visibility = View.GONE
        loginCodeInput.isEnabled = true
        passwordInput.isEnabled = true
    }

    companion object {
        const val defaultValue = 0
    }
}
