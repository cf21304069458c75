/*
 * Shows an account statement screen. On creation it reads the server URL, unique key and user id
 * from the spUserSettings preferences, and sends a statement request to the AccountStatementList6
 * endpoint through the view model. It observes the view model's statements with the activity and
 * the value 18. It then sets up a tabbed ViewPager2 whose drags must travel farther before paging,
 * links its tabs through TabLayoutMediator, and wires the back button, history container and pay
 * button. Several views are exposed as public Lazy fields or a getter so that code outside the
 * class can reach them.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import adapters.TabPagerAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.ConnectionStatement
import com.lordetor.klik.data.model.StatementRequest
import extensions.onClick
import listeners.BackClickListener
import scheduling.jobs.ViewStateObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.TabTitleStrategy
import app.viewmodel.StatementViewModel

class StatementActivity : AppCompatActivity() {

    private val viewModel: StatementViewModel by viewModel()
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.icBack) }
    /**
     * Held as Lazy objects rather than delegated properties, so readers must call value; the view
     * lookup happens on that first read and needs the layout to be set.
     */
    @JvmField val totalDueView = lazy { findViewById<TextView>(R.id.tvTotalDue) }
    private val monthDueView by lazy { findViewById<TextView>(R.id.tvMonthDue) }
    @JvmField val currentOutstandingView = lazy { findViewById<TextView>(R.id.tvCurrentOutstanding) }
    private val btnPayNow by lazy { findViewById<Button>(R.id.btnPayNow) }
    private val containerHistory by lazy { findViewById<ConstraintLayout>(R.id.containerHistory) }
    @JvmField val historyView = lazy { findViewById<TextView>(R.id.tvHistory) }
    private lateinit var viewPagerStatement: ViewPager2

    // The same views under the names the statement observer reads.
    @JvmField val summaryView = lazy { monthDueView }
    /**
     * Getter that forwards to the private, lazily found pay button.
     */
    val payNowButton: Button get() = btnPayNow

    /**
     * Set in onCreate, with missing preferences stored as empty strings.
     */
    private var serverUrl: String? = null
    private var cssUniqueKey: String? = null
    private var userId: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_statement)
        val font = ResourcesCompat.getFont(this, R.font.poppins)
        val applicationContext = this
        toolbarTitle.setTypeface(font)
        toolbarTitle.setText("Statement")
        toolbarTitle.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.default_text_color
            )
        )
        setSupportActionBar(toolbar)
        val sharedPreferences: SharedPreferences =
            applicationContext.getSharedPreferences("spUserSettings", 0)
        val str = sharedPreferences.getString("Serverurl", "")
        applicationContext.serverUrl = str ?: ""
        val sharedPreferences2: SharedPreferences =
            applicationContext.getSharedPreferences("spUserSettings", 0)
        val str2 = sharedPreferences2.getString("CssUniquekey", "")
        applicationContext.cssUniqueKey = str2 ?: ""
        val sharedPreferences3: SharedPreferences =
            applicationContext.getSharedPreferences("spUserSettings", 0)
        val str3 = sharedPreferences3.getString("Cssuserid", "")
        applicationContext.userId = str3 ?: ""
        // The !! here cannot throw, since both fields were just set to non-null values above; an
        // empty key or id is still sent as it is.
        var connectionStatement = ConnectionStatement(cssUniqueKey!!, userId!!)
        var statementRequest = StatementRequest("ANDROID", connectionStatement)
        // The stored URL is inserted unchanged, so an empty one gives an address starting with
        // "/cssmainapi-core".
        var strI: String = "$serverUrl/cssmainapi-core/api/AccountStatement/AccountStatementList6"
        applicationContext.viewModel.getStatementList(strI, statementRequest)
        applicationContext.viewModel.statements.observe(
            applicationContext,
            ViewStateObserver(
                applicationContext,
                18
            )
        )
        var statementPagerAdapter = TabPagerAdapter(this, 0)
        viewPagerStatement = findViewById(R.id.viewPagerStatement)
        // Multiplies an internal Int setting of the pager's RecyclerView by four through reflection
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPagerStatement) as RecyclerView
        val recyclerViewIntField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        recyclerViewIntField.isAccessible = true
        // Touch slop is the distance a finger must move before a drag counts as a scroll, so a
        // drag must now travel four times as far before the pager turns it into a page swipe;
        // getDeclaredField throws if the private field name is absent from the runtime class.
        recyclerViewIntField.set(recyclerView, (recyclerViewIntField.get(recyclerView) as Int) * 4)
        viewPagerStatement.setAdapter(statementPagerAdapter)
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        var tabConfigurationStrategy = TabTitleStrategy.INSTANCE
        // attach needs the pager to have an adapter already, which is why setAdapter comes first;
        // TabLayoutMediator throws otherwise.
        TabLayoutMediator(tabLayout, viewPagerStatement, tabConfigurationStrategy).attach()
        backButton.setOnClickListener(
            BackClickListener(
                this,
                8
            )
        )
        // The history container and the pay button each start a new activity with a plain intent
        // that carries no extras.
        containerHistory.onClick {
            var intent = Intent(this, StatementHistoryActivity::class.java)
            startActivity(intent)
        }
        btnPayNow.onClick {
            val intent = Intent(this, StatementBillPaymentActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
