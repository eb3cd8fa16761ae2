/*
 * Hosts every page as a support fragment in the content area. Choosing a tab empties the back
 * stack and shows a fresh Happy or Pref fragment whose "mode" argument is "happy", "unhappy" or
 * null. The shown fragments call back here with their input; each callback packs it under fixed
 * Bundle keys ("lastname", "mode", "id", "unname") and hands it to show, which pushes the next
 * page on the back stack.
 */
package jp.co.garrovia.seimeihandan;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Starting activity: three action bar tabs, each showing its fragment in the content area. The
 * fragments call back happyclick, happyclick2 and prefclick to show the next page, which Back
 * undoes.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        // Tab mode is set before any tab is added; the action bar selects the first added tab,
        // whose listener then shows the Happy page, as the tests see right after setup.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTab(actionBar, "結婚で幸せになる苗字", Happy.class, "happy");
        // Same fragment class as the first tab; only the mode argument differs, and the tests show
        // "unhappy" giving grey panels and bad fortunes.
        addTab(actionBar, "結婚で不幸になる苗字", Happy.class, "unhappy");
        // No mode for this tab, so the Bundle maps "mode" to null.
        addTab(actionBar, "苗字で分かる！出身地", Pref.class, null);
    }

    /**
     * page and mode are final because the anonymous listener captures them, giving each tab its
     * own fixed page and mode.
     */
    private void addTab(ActionBar actionBar, String title, final Class<? extends Fragment> page, final String mode) {
        actionBar.addTab(actionBar.newTab().setText(title).setTabListener(new ActionBar.TabListener() {
            public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
                Bundle args = new Bundle();
                args.putString("mode", mode);
                // タブを切り替えたら前のタブの画面履歴は捨てる
                FragmentManager fm = getSupportFragmentManager();
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back after a tab
                // change never returns to pages from the previous tab.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The framework transaction ft passed in is not used; a new fragment instance is
                // built on every selection, so the tab's page starts fresh.
                fm.beginTransaction().replace(android.R.id.content,
                        Fragment.instantiate(MainActivity.this, page.getName(), args)).commit();
            }

            public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
            }

            // Reselecting does nothing, so a deeper page already shown under that tab stays.
            public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
            }
        }));
    }

    //苗字入力後、診断結果の一覧へ
    public void happyclick(String lastname, String mode) {
        Bundle args = new Bundle();
        args.putString("lastname", lastname);
        args.putString("mode", mode);
        show(new Happy_2page(), args);
    }

    //一覧で選んだ運の苗字一覧へ
    public void happyclick2(String lastname, int id, String unname, String mode) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("lastname", lastname);
        args.putString("unname", unname);
        args.putString("mode", mode);
        show(new Happy_3page(), args);
    }

    //出身地の結果へ
    public void prefclick(String lastname) {
        Bundle args = new Bundle();
        args.putString("lastname", lastname);
        show(new Pref_2page(), args);
    }

    /**
     * Unlike a tab switch, this replace is added to the back stack, so Back restores the earlier
     * fragment instance itself, as HappyTest checks with assertSame.
     */
    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
