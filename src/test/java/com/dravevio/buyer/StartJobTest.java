/*
 * Launches the app from its launcher intent under Robolectric and walks the bottom tab bar of
 * HomeActivity. The test first checks the Home tab's loaded text and share URL. It then clicks
 * Order, Cart, Me and Home in turn on the same activity, so each check depends on the tab that the
 * previous click left selected. The helpers shown and icon read back the fragment in the fl_home
 * container and the mipmap each bar button was drawn from.
 */
package com.dravevio.buyer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;

import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.fragment.CartFragment;
import com.dravevio.buyer.mvp.views.fragment.HomeFragment;
import com.dravevio.buyer.mvp.views.fragment.MeFragment;
import com.dravevio.buyer.mvp.views.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the Home tab filled from the server, and the bottom bar switches the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Reads the container itself, so a check fails if a button changed but the fragment swap did
     * not happen.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_home);
    }

    /**
     * Uses Robolectric's drawable shadow to get the resource id the button's image came from; the
     * cast throws if the id is not an ImageButton.
     */
    private static int icon(HomeActivity home, int id) {
        return shadowOf(((ImageButton) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsHomeAndTheBarSwitchesTabs() {
        AppRun.server();
        // The field is static, so it is cleared first: only a value set by this launch can pass
        // the startsWith check, and a null makes that check throw.
        BuyerApplaction.shareUrl = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = AppRun.open(launch);
        assertTrue(shown(home) instanceof HomeFragment);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("东门菜市场"));
        assertTrue(BuyerApplaction.shareUrl.startsWith("http"));
        assertNull("the version matches: no update dialog", ShadowDialog.getLatestDialog());
        assertEquals(R.mipmap.shouye, icon(home, R.id.ib_home_operation));

        AppRun.click(home.findViewById(R.id.ib_home_order));
        assertTrue(shown(home) instanceof OrderFragment);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("待付款"));
        assertEquals(R.mipmap.dingdan, icon(home, R.id.ib_home_order));
        // The tab just left must fall back to its unselected icon.
        assertEquals(R.mipmap.weishouye, icon(home, R.id.ib_home_operation));

        AppRun.click(home.findViewById(R.id.ib_home_cart));
        assertTrue(shown(home) instanceof CartFragment);
        assertEquals(R.mipmap.icon_sel_gouwu, icon(home, R.id.ib_home_cart));

        AppRun.click(home.findViewById(R.id.ib_home_me));
        assertTrue(shown(home) instanceof MeFragment);
        assertEquals(R.mipmap.wode, icon(home, R.id.ib_home_me));
        assertEquals(R.mipmap.icon_gouwu, icon(home, R.id.ib_home_cart));

        AppRun.click(home.findViewById(R.id.ib_home_operation));
        assertTrue(shown(home) instanceof HomeFragment);
    }
}
