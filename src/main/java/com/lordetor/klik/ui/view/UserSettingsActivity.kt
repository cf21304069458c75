/*
 * Shows and edits the signed-in user's profile. On create it reads a key from the spUserSettings
 * preferences and asks UserSettingsViewModel to load the profile for that key, and
 * DispatchCallback (kind 11) reacts to the view model's state. The e-mail field is checked against
 * one pattern both when it loses focus and when Save is tapped. An invalid, non-empty address
 * shows an error icon and message and disables Save. Saving sends name, e-mail and phone in an
 * update request and logs an analytics event. Logout wipes the preferences, signs out and restarts
 * at LoginActivity.
 */
package com.lordetor.klik.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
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
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.UserProfileRequest
import com.lordetor.klik.data.model.UserProfileUpdateRequest
import extensions.setSafeOnClickListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.helper.MarketplaceRepository
import app.viewmodel.UserSettingsViewModel
import app.viewmodel.updateUserProfile
import app.klik.callbacks.DispatchCallback
import java.util.regex.Pattern

class UserSettingsActivity : AppCompatActivity() {
    private val viewModel: UserSettingsViewModel by viewModel()

    private val analytics: MarketplaceRepository by inject()

    /**
     * Read from preferences in onCreate and used by every request built here. It is "" when no key
     * was stored.
     */
    private var cssUniqueKey: String? = null

    /**
     * Each view lookup is lazy, so it runs on first use, which must come after setContentView; an
     * earlier read would cache a null result.
     */
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.icBack) }
    private val logoutText by lazy { findViewById<TextView>(R.id.tvLoginLogout) }
    private val saveButton by lazy { findViewById<Button>(R.id.btnSave) }
    val nameField by lazy { findViewById<EditText>(R.id.etName) }
    val emailField by lazy { findViewById<EditText>(R.id.etEmail) }
    private val validationText by lazy { findViewById<TextView>(R.id.tvValidation) }
    val phoneText by lazy { findViewById<TextView>(R.id.tvPhoneNo) }
    val loadingOverlay by lazy { findViewById<ConstraintLayout>(R.id.overlayLoading) }
    val progressBar by lazy { findViewById<ProgressBar>(R.id.pbLoading) }

    // The email field under the name the profile observer (DispatchCallback kind 11) reads it by.
    fun getEmailView(): EditText = emailField

    /**
     * Hides the loading overlay together with its spinner.
     */
    fun hideLoading() {
        loadingOverlay.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_settings)

        val poppinsFont = ResourcesCompat.getFont(this, R.font.poppins)
        toolbarTitle.setTypeface(poppinsFont)
        toolbarTitle.text = "Profile Settings"
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color))
        setSupportActionBar(toolbar)

        val sharedPreferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE)
        // The same preferences file is cleared on logout, so after that the key reads back as "".
        cssUniqueKey = sharedPreferences.getString("CssUniquekey", "") ?: ""

        backButton.setSafeOnClickListener {onBackPressed()}

        logoutText.text = "Logout"
        logoutText.setSafeOnClickListener {
            val intentSwitch = Intent(this@UserSettingsActivity, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back cannot return to
            // the profile after logout.
            intentSwitch.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Local settings are wiped and the auth session is ended before the login screen
            // starts.
            getSharedPreferences("spUserSettings", MODE_PRIVATE).edit().clear().apply()
            viewModel.firebaseRepo.firebaseAuth.signOut()
            startActivity(intentSwitch)
        }

        val requestObject = UserProfileRequest(cssUniqueKey!!)
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared
        // rather than when the activity is recreated. Its result reaches the screen through state.
        viewModel.viewModelScope.launch {
            viewModel.getUserProfile("https://api.example/mainapi-core/api/App/UserProfile", requestObject)
        }

        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.state.observe(this, DispatchCallback(this, 11))

        emailField.setOnFocusChangeListener { view, hasFocus ->
            val input = view as EditText
            // The check runs only when the field loses focus; on gaining focus the outer else
            // branch strips the icon.
            if (!input.hasFocus()) {
                if (!Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(this@UserSettingsActivity.emailField!!.text.toString()).matches() && input.text.toString() != "") {
                    input.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    val sdk = Build.VERSION.SDK_INT
                    // The error icon is scaled to a square of 20 px on API 28 and later, and 35 px
                    // below that.
                    val sizeImg = if (sdk >= Build.VERSION_CODES.P) 20 else 35
                    val iconOrigin = resources.getDrawable(R.drawable.ic_error) as BitmapDrawable
                    val iconBitmap = iconOrigin.bitmap
                    val iconResize =
                        iconBitmap?.let { Bitmap.createScaledBitmap(it, sizeImg, sizeImg, true) }
                    val iconResized = BitmapDrawable(resources, iconResize)
                    input.setCompoundDrawablesWithIntrinsicBounds(null, null, iconResized, null)
                    emailField.setBackgroundResource(R.drawable.bg_edittext_white_border_lightgray_validation)
                    validationText.setVisibility(View.VISIBLE)

                    // Save stays disabled until the field later loses focus holding a valid or
                    // empty address.
                    saveButton.isEnabled = false
                    saveButton.background = ContextCompat.getDrawable(
                        this@UserSettingsActivity,
                        R.drawable.bg_btn_blue_disable_curve_full_15dp
                    )
                } else {
                    // A valid or empty e-mail is accepted: the error is cleared and saving is enabled.
                    input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    emailField.setBackgroundResource(R.drawable.bg_edittext_white_border_lightgray)
                    validationText.setVisibility(View.GONE)

                    saveButton.isEnabled = true
                    saveButton.background = ContextCompat.getDrawable(
                        this@UserSettingsActivity,
                        R.drawable.bg_btn_blue_curve_full_15dp
                    )
                }
            } else {
                input.setCompoundDrawables(null, null, null, null)
            }
        }

        saveButton.setSafeOnClickListener {
            val patternEmail =
                Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
            val matcherEmail = patternEmail.matcher(this@UserSettingsActivity.emailField!!.text.toString())
            val validEmail = matcherEmail.matches()

            if (!validEmail) {
                // A non-empty invalid e-mail shows the error state and is not saved
                if (emailField.text.toString() != "") {
                    val iconOrigin = resources.getDrawable(R.drawable.ic_error) as BitmapDrawable
                    val sizeImg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 20 else 35
                    val iconResized = BitmapDrawable(
                        resources,
                        Bitmap.createScaledBitmap(iconOrigin.bitmap, sizeImg, sizeImg, true)
                    )
                    emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, iconResized, null)
                    emailField.background = ContextCompat.getDrawable(
                        this@UserSettingsActivity,
                        R.drawable.bg_edittext_white_border_lightgray_validation
                    )
                    validationText.visibility = View.VISIBLE
                    saveButton.isEnabled = false
                    saveButton.background = ContextCompat.getDrawable(
                        this@UserSettingsActivity,
                        R.drawable.bg_btn_blue_disable_curve_full_15dp
                    )
                    return@setSafeOnClickListener
                }
                // An empty field also fails the pattern but is accepted: the error state is
                // cleared and the save goes ahead with an empty e-mail.
                emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                emailField.background = ContextCompat.getDrawable(
                    this@UserSettingsActivity,
                    R.drawable.bg_edittext_white_border_lightgray
                )
                validationText.visibility = View.GONE
                saveButton.isEnabled = true
                saveButton.background = ContextCompat.getDrawable(
                    this@UserSettingsActivity,
                    R.drawable.bg_btn_blue_curve_full_15dp
                )
            }

            // The request takes the current text of name, e-mail and phone along with the stored
            // key.
            val requestUpdate = UserProfileUpdateRequest(cssUniqueKey!!, nameField.text.toString(), emailField.text.toString(), phoneText.text.toString())
            nameField.clearFocus()
            // Clearing the e-mail focus fires the focus listener above, which runs the same
            // pattern check again and updates the error state.
            emailField.clearFocus()
            phoneText.clearFocus()

            viewModel.viewModelScope.launch {
                viewModel.updateUserProfile("https://api.example/mainapi-core/api/App/UpdateUserProfile", requestUpdate)
            }
            // The analytics event is logged as soon as the update is launched, before its result
            // is known.
            analytics.logEvent("ProfileSetting", "Tap", "SaveInformation", "ProfileSetting")
        }
    }

    /**
     * Any touch while a view holds focus hides the soft keyboard. The event is then passed on as
     * usual, so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
