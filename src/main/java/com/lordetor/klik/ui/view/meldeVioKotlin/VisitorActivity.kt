/*
 * Shows the visitor screen. In onCreate it reads the server URL and user keys from the
 * spUserSettings preferences, asks the view model for a person invite, and copies the observed
 * reply's pass type into invitationId. It then sets up a tab pager that needs a longer drag to
 * swipe, a back button, and a register button. Data flows from the preferences and the invite
 * reply into the register request, so until the first reply is observed, a click sends an empty
 * invitation id.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.ConnectionRegisterInvitation
import com.lordetor.klik.data.model.VisitorPersonInviteRequest
import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest
import app.viewmodel.VisitorViewModel
import adapters.TabPagerAdapter
import extensions.clickWithDebounce as setOnClick
import listeners.AppSettingsClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.TabTitleStrategy as TabConfigurations
import androidx.lifecycle.viewModelScope
import app.viewmodel.visitorRegisterInvitationJob
import kotlinx.coroutines.launch
import scheduling.jobs.ViewStateObserver

class VisitorActivity : AppCompatActivity() {

    private val viewModel: VisitorViewModel by viewModel()

    /**
     * Each lazy view lookup must first run after setContentView; before that findViewById returns
     * null and the non-null property type makes the access throw.
     */
    private val toolbar: MaterialToolbar by lazy {
        findViewById(R.id.toolbar)
    }

    private val toolbarTitle: TextView by lazy {
        findViewById(R.id.toolbarTitle)
    }

    private val backButton: ImageButton by lazy {
        findViewById(R.id.icBack)
    }

    val instructionText: TextView by lazy {
        findViewById(R.id.tvInstruction)
    }

    private val btnRegister: Button by lazy {
        findViewById(R.id.btnRegister)
    }

    private var serverUrl: String? = null
    private var cssUniqueKey: String? = null
    private var cssUserId: String? = null
    /**
     * Starts empty and changes only in the visitorResult observer, which copies accessPassType
     * into it.
     */
    private var invitationId: String = ""

    /** The pass type of the person invite reply (set by ViewStateObserver kind 23), sent with Register. */
    @JvmField var accessPassType: String = ""

    /** The register button under the name ViewStateObserver kind 23 reads. */
    val registerButton: Button
        get() = btnRegister

    private lateinit var viewPagerVisitor: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visitor)

        val poppinsFont = ResourcesCompat.getFont(this, R.font.poppins)

        // Apply fonts
        toolbarTitle.typeface = poppinsFont

        // Set texts
        toolbarTitle.text = "Visitor"

        // Set title text color
        toolbarTitle.setTextColor(ContextCompat.getColor(this,R.color.default_text_color))

        setSupportActionBar(toolbar)

        // Retrieve SharedPreferences data
        serverUrl = getSharedPreferences(
            "spUserSettings",
            MODE_PRIVATE
        ).getString(
            "Serverurl", ""
        ) ?: ""

        // Each read falls back to an empty string, so these fields are never null and the later !!
        // checks never throw. For example, when Serverurl is missing, the invite URL becomes
        // "/cssmainapi-core/api/InvitationPass/PersonInvite_V3".
        cssUniqueKey = getSharedPreferences(
            "spUserSettings",
            MODE_PRIVATE
        ).getString(
            "CssUniquekey", ""
        ) ?: ""

        cssUserId = getSharedPreferences(
            "spUserSettings",
            MODE_PRIVATE
        ).getString(
            "Cssuserid", ""
        ) ?: ""

        // Request the person invite and observe the result
        val inviteRequest = VisitorPersonInviteRequest(cssUniqueKey!!, cssUserId!!)
        viewModel.postVisitorPersonInvite("$serverUrl/cssmainapi-core/api/InvitationPass/PersonInvite_V3", inviteRequest)
        // The request is posted before observing. LiveData hands the latest value to an observer
        // once it becomes active, so a reply that arrives early is still delivered.
        viewModel.visitorResult.observe(this) { response ->
            ViewStateObserver(this, 23).onChanged(response)
            // This copy must come after onChanged, so it picks up whatever accessPassType that
            // call left behind.
            invitationId = accessPassType
        }

        val adapter = TabPagerAdapter(this, 1)
        viewPagerVisitor = findViewById(R.id.viewPagerVisitor)

        // Multiply a private field of the pager's internal RecyclerView by 4 via reflection
        val viewPagerClass = ViewPager2::class.java
        val recyclerViewField = viewPagerClass.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPagerVisitor) as RecyclerView

        val recyclerClass = RecyclerView::class.java
        // This is RecyclerView's touch slop, so the pager waits for a drag four times the usual
        // distance before it starts paging. If the field name is absent, getDeclaredField throws
        // NoSuchFieldException and onCreate fails.
        val limitField = recyclerClass.getDeclaredField("mTouchSlop")
        limitField.isAccessible = true
        val currentLimit = limitField.get(recyclerView) as Int
        limitField.set(recyclerView, 4 * currentLimit)

        viewPagerVisitor.adapter = adapter

        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        val customTabAdapter = TabLayoutMediator(tabLayout, viewPagerVisitor, TabConfigurations.VISITOR)
        // attach needs the pager adapter set above; TabLayoutMediator throws IllegalStateException
        // if the ViewPager2 has no adapter yet.
        customTabAdapter.attach()

        backButton.setOnClickListener(AppSettingsClickListener(this, 7))

        // Handle register button
        btnRegister.setOnClick {
            // The id is read at click time rather than at setup, so a click after the reply sends
            // the copied pass type.
            val invitationIdNumber = invitationId
            val connectionRegisterInvitation = ConnectionRegisterInvitation(
                cssUniqueKey!!,
                cssUserId!!
            )
            val registerInvitationRequest = VisitorRegisterInvitationRequest(
                invitationIdNumber,
                connectionRegisterInvitation
            )
            viewModel.registerInvitation("$serverUrl/cssmainapi-core/api/InvitationPass/RegisterInvitation", registerInvitationRequest)
        }
    }

    /** Sends the register-invitation request in the view model's scope. */
    private fun VisitorViewModel.registerInvitation(url: String, request: VisitorRegisterInvitationRequest) {
        // The launch runs in the view model's scope, so the request is tied to the view model's
        // lifetime rather than the activity's, and it is cancelled when the view model is cleared.
        viewModelScope.launch {
            visitorRegisterInvitationJob(url, request)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
