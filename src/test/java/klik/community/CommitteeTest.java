package klik.community;

import klik.StandIn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.Committee;
import com.lordetor.klik.ui.view.meldevio.CommitteeByYear;
import com.lordetor.klik.ui.view.meldevio.CommitteeDetails;
import com.lordetor.klik.ui.view.meldevio.CommitteeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** Committee: years → terms of a year → members of a term → one member. */
@RunWith(RobolectricTestRunner.class)
public class CommitteeTest {
    /**
     * Starts a fresh seeded stub server before each test, and stops it and Koin after, so each
     * test sees the seeded data unchanged.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        // Writes the seeded property session into spUserSettings, which the screens read when
        // created, so it must run before any activity is built.
        StandIn.signedIn();
    }

    @Test
    public void yearsTermsMembersAndOneMember() {
        Committee years = Robolectric.buildActivity(Committee.class).setup().get();
        RecyclerView rv = years.findViewById(R.id.rvCommittee);
        assertEquals("Year2025", allTexts(rv).get(0));
        // Row 1 is tapped, not row 0; the terms and members that follow belong to 2026, as the
        // tvYear check below shows.
        row(rv, 1).findViewById(R.id.card_view).performClick();
        Intent byYear = nextStarted();
        assertEquals(CommitteeByYear.class.getName(), byYear.getComponent().getClassName());

        CommitteeByYear terms = Robolectric.buildActivity(CommitteeByYear.class, byYear).setup().get();
        RecyclerView termList = terms.findViewById(R.id.rvCommitteeByYear);
        assertEquals(1, termList.getAdapter().getItemCount());
        assertTrue(allTexts(termList).contains("1/1/2026 - 31/12/2026"));
        row(termList, 0).findViewById(R.id.card_view).performClick();

        CommitteeInfo members = Robolectric.buildActivity(CommitteeInfo.class, nextStarted()).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rvCommitteeInfo);
        assertEquals("2026", text(members, R.id.tvYear));
        assertEquals(2, memberList.getAdapter().getItemCount());
        assertTrue(allTexts(memberList).contains("Daniel Tan"));
        row(memberList, 1).findViewById(R.id.card_view).performClick();

        CommitteeDetails one = Robolectric.buildActivity(CommitteeDetails.class, nextStarted()).setup().get();
        assertEquals("Daniel Tan", text(one, R.id.tvName));
        assertEquals("Treasurer", text(one, R.id.tvPortfolio));
        assertEquals("Date Elected: 5/1/2026", text(one, R.id.tvDateElected));
        assertEquals("Date Resign: 30/6/2026", text(one, R.id.tvDateResign));
    }

    @Test
    public void aYearWithoutTermsSaysSo() {
        // The terms screen is built without an Intent, so the year it lists comes from
        // AppSession.yearFilter; the seeded store has no terms for 1999.
        AppSession.yearFilter = "1999";
        CommitteeByYear terms = Robolectric.buildActivity(CommitteeByYear.class).setup().get();
        assertEquals("NO CONTENT AVAILABLE AT THE MOMENT.", text(terms, R.id.tvNoContactAvailable));
    }
}
