/*
 * Links a property to the user's account with a login code and password. Connection details arrive
 * as intent extras. When a subscriber name is present, company info is requested from the
 * GetCompanyInfo endpoint; otherwise the company fields are hidden. The add button checks both
 * inputs, builds an AddNewProjectRequest with the stored unique key, and passes it to the view
 * model. Two observers can watch the same results LiveData: a ViewStateObserver, attached only
 * when company info is requested, and a ResultObserver, which is always attached.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.content.Context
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
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.Connection
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import com.lordetor.klik.data.model.MyConnection
import extensions.clickWithDebounce as bindClick
import scheduling.jobs.ViewStateObserver
import app.handlers.ResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.UserInfo3ViewModel

class CSSAddPropertyActivity: AppCompatActivity()  {
    /**
     * Koin view model. Its results LiveData is shared by the company-info request and the add
     * request.
     */
    val viewModel: UserInfo3ViewModel by viewModel()
    private lateinit var cssUniqueKey: String

    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.icBack) }
    private val propertyNameView by lazy { findViewById<TextView>(R.id.tvPropertyName) }
    private val changeLink by lazy { findViewById<TextView>(R.id.tvChange) }
    val loginCodeInput by lazy { findViewById<EditText>(R.id.etLoginCode) }
    val passwordInput by lazy { findViewById<EditText>(R.id.etPassword)  }
    val companyNameView by lazy { findViewById<TextView>(R.id.tvCompanyName) }
    val companyAddressView by lazy { findViewById<TextView>(R.id.tvCompanyAddress) }
    val companyTelView by lazy { findViewById<TextView>(R.id.tvCompanyTelNo1) }
    val companyEmailView by lazy { findViewById<TextView>(R.id.tvCompanyEmail) }
    val companyRemarksView by lazy { findViewById<TextView>(R.id.tvCompanyRemarks) }
    private val addPropertyButton by lazy { findViewById<Button>(R.id.btnAddProperty) }
    val progressBar by lazy { findViewById<ProgressBar>(R.id.pbLoading) }
    val loadingOverlay by lazy { findViewById<ConstraintLayout>(R.id.overlayLoading) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_css_add_property)
        val font = ResourcesCompat.getFont(this, R.font.poppins)
        toolbarTitle.typeface = font
        toolbarTitle.text = "Add Property"
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color))
        setSupportActionBar(toolbar)

        var phoneid: String?
        var phonenumber: String?
        phoneid = getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE).getString("PhoneID", "")
        phonenumber = getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE).getString("KEY_PHONE_NO_SHARED_PREF", "")
        // A missing key gives "", so the add request can carry an empty key.
        cssUniqueKey = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("CssUniquekey", "") ?: ""
        // getStringExtra returns null for a missing extra, as when Link Property opens this
        // screen; that reads as an empty string.
        val server = intent.getStringExtra("server") ?: ""
        val database = intent.getStringExtra("database") ?: ""
        val subscriber = intent.getStringExtra("subscriber") ?: ""
        // The lowercased URL is used both as the endpoint base and inside each connection object,
        // so both requests see the same value.
        val url = (intent.getStringExtra("serverurl") ?: "").lowercase()
        propertyNameView.text = subscriber

        // The back icon and the change link do the same thing: they leave this screen like the
        // system back action.
        backButton.bindClick { onBackPressed() }
        changeLink.bindClick { onBackPressed() }

        // An empty subscriber skips the lookup and hides the company fields. For example, "" goes
        // to hideCompanyInfo, and any other name sends the request.
        if (subscriber != "") {
            val request = GetCompanyInfoRequest(MyConnection(server,database,"","",url))
            viewModel.getCompanyInfoList( "$url/CSSMAINAPI-CORE/api/CssProject/GetCompanyInfo",request)
            // This observer is added only in this branch. When it exists, it and the
            // ResultObserver below both receive every value posted to results.
            viewModel.results.observe(this, ViewStateObserver(this, 13))
        } else {
            hideCompanyInfo()
        }

        addPropertyButton.bindClick {
            var loginCode: String
            var password: String
            val errorMsg = "This field cannot be empty"
            // Each empty field is flagged on its own, so one tap can mark both. The request is
            // built only when both fields hold text.
            if (loginCodeInput.text.isNullOrEmpty()) {
                loginCodeInput.error = errorMsg
            }
            if (passwordInput.text.isNullOrEmpty()) {
                passwordInput.error = errorMsg
            }
            if (!loginCodeInput.text.isNullOrEmpty() && !passwordInput.text.isNullOrEmpty()) {
                // Whitespace is trimmed before uppercasing, so " ab12 " becomes "AB12". The
                // password is trimmed but keeps its case.
                loginCode = this.loginCodeInput.text.toString().trim().uppercase()
                password = passwordInput.text.toString().trim()
                val connection = Connection(server, database, "", "", url)
                val request =
                    AddNewProjectRequest(cssUniqueKey, loginCode, password, connection)
                viewModel.addNewProject(request)

                // The keyboard is hidden only when some view has focus; with no focus nothing
                // happens.
                currentFocus?.let { view ->
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.RESULT_UNCHANGED_SHOWN
                    )
                }
            }
        }

        passwordInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // The password variation masks typed characters.
        passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // setRawInputType asks the keyboard for capitals. The AllCaps filter then converts
        // lowercase text, typed or pasted, to upper case.
        loginCodeInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        loginCodeInput.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        // The add answer: the session key, the manage list refreshed, its message.
        viewModel.results.observe(this, ResultObserver(this, 29))
    }

    /**
     * Only the five company text views are hidden; the property name and the form stay visible.
     */
    fun hideCompanyInfo() {
        companyNameView.visibility = View.GONE
        companyAddressView.visibility = View.GONE
        companyTelView.visibility = View.GONE
        companyEmailView.visibility = View.GONE
        companyRemarksView.visibility = View.GONE
    }

    /**
     * Clears the loading overlay and progress bar and re-enables both inputs. The add button is
     * not changed.
     */
    fun enableForm() {
        loadingOverlay.visibility = View.GONE
        progressBar.visibility = View.GONE
        loginCodeInput.isEnabled = true
        passwordInput.isEnabled = true
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
