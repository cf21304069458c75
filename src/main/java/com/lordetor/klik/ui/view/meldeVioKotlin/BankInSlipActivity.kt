/*
 * Shows the bank-in slip screen. It reads the server URL, user key and user id from the
 * "spUserSettings" preferences and asks the view model to load slips from the BankInSlipView_V3
 * endpoint. Results go to a ViewStateObserver bound to this activity. A ViewPager2 filled by
 * StatementPagerAdapter is linked to a TabLayout, and its swipe threshold is raised first. The
 * back icon closes the screen, and the submit button opens BankInSlipSubmitActivity.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import adapters.StatementPagerAdapter
import android.content.Context
import android.content.Intent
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
import tabs.TabTitleStrategy
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.BankInSlipViewRequest
import extensions.bindClick
import scheduling.jobs.ViewStateObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.BankInSlipViewModel

class BankInSlipActivity: AppCompatActivity() {
    /**
     * Koin supplies this view model; onCreate observes its bankInSlipLiveData.
     */
    private val viewModel: BankInSlipViewModel by viewModel()
    /**
     * Set in onCreate; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serverUrl: String
    private lateinit var cssUniqueKey: String
    private lateinit var cssUserId: String

    /**
     * Each lazy lookup runs on first access and keeps its result, so none may be read before
     * setContentView in onCreate.
     */
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.icBack) }
    /**
     * Assigned in onCreate before reflection, adapter setup and tab attachment use it.
     */
    lateinit var viewPagerBankInSlip: ViewPager2
    val instructionText by lazy { findViewById<TextView>(R.id.tvInstruction) }
    val submitSlipButton by lazy { findViewById<Button>(R.id.btnSubmitSlip) }

    // The same views under the names the slip observer reads.
    val descriptionText: TextView get() = instructionText
    val uploadButton: Button get() = submitSlipButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_in_slip_kotlin)
        val font = ResourcesCompat.getFont(this, R.font.poppins)
        toolbarTitle.typeface = font
        toolbarTitle.text = "Bank-in Slip"
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color))
        setSupportActionBar(toolbar)

        // A missing key gives the "" default, and the elvis covers a null return, so these fields
        // are never null.
        serverUrl = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Serverurl", "") ?: ""
        cssUniqueKey = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("CssUniquekey", "") ?: ""
        cssUserId = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Cssuserid", "") ?: ""
        val request = BankInSlipViewRequest(cssUniqueKey,cssUserId)
        // The request is sent before the observer is attached. LiveData hands its latest value to
        // a newly started observer, so a fast reply is still delivered.
        viewModel.bankInSlipView( "$serverUrl/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipView_V3",request)
        viewModel.bankInSlipLiveData.observe(this, ViewStateObserver(this, 11))

        // Setup ViewPager2 and TabLayout
        val adapter = StatementPagerAdapter(this)
        viewPagerBankInSlip = findViewById<ViewPager2>(R.id.viewPagerBankInSlip)

        // Raise the touch slop of the pager's inner RecyclerView via reflection
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPagerBankInSlip) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // If the slop read is 8 pixels it becomes 32, so a drag must move four times as far before
        // the pager treats it as a page swipe.
        touchSlopField.set(recyclerView, touchSlop * 4)

        viewPagerBankInSlip.setAdapter(adapter)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        // attach() needs the pager to already have an adapter, so setAdapter must stay above it.
        val tabConfigurator = TabLayoutMediator(tabLayout, viewPagerBankInSlip, TabTitleStrategy.BANK_IN_SLIP)
        tabConfigurator.attach()
        backButton.setOnClickListener {
            finish()
        }
        // The submit screen opens on top without finish(), so returning from it comes back here.
        submitSlipButton.bindClick {
            val intent = Intent(this, BankInSlipSubmitActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
