/*
 * A base activity that makes each screen full-screen without a title bar, passes the activity to
 * SCREEN.init, and routes all fragment work through operatorTransaction. The add, replace, remove
 * and pop helpers all call that one method. It tags each fragment with its class's simple name, so
 * the fragment can be found by getFragment or popped by that name. On destroy,
 * ViewUtils.clearActivity runs before the superclass teardown.
 */
package g3.fotor.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SCREEN;
import mylibsutil.util.ViewUtils;

/**
 * This class is for all Activity
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content view is set, which is why it runs here
        // before subclasses add their layouts.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SCREEN.init(BaseActivity.this);
    }

    private boolean isAdsChanged(String key,  String ads) {
        return !ExtraUtils.isBlank(key) && !key.equals(ads);
    }

    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public void popFragment(Fragment fragment) {
        // The NONE transaction is ignored, because POP_BACK_STACK returns before any transaction
        // starts.
        operatorTransaction(0, fragment, Transaction.NONE, BackStack.POP_BACK_STACK);
    }

    public void removeFragment(Fragment fragment) {
        // Container id 0 is not used by REMOVE, which only needs the fragment itself.
        operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
    }

    public void addFragmentToRootContent(Fragment fragment, BackStack backStack) {
        addFragment(android.R.id.content, fragment, backStack);
    }

    public void addFragment(int containId, Fragment fragment, BackStack backStack) {
        operatorTransaction(containId, fragment, Transaction.REPLACE, backStack);
    }

    /**
     * A null dialog is ignored; show throws IllegalStateException once the activity's state is
     * saved, and that case is only logged.
     */
    public void showDialog(DialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    /**
     * Two fragments of the same class get the same tag, so getFragment returns just one of them.
     */
    public String generateTag(Class<? extends Fragment> fragment) {
        return fragment.getSimpleName();
    }


    public void operatorTransaction(int containId, Fragment fragment, Transaction transaction, BackStack backStack) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = generateTag(fragment.getClass());
        FragmentTransaction ft;
        if (backStack == BackStack.POP_BACK_STACK) {
            // popBackStack with flag 0 pops the entries above the one named by tag and leaves that
            // entry in place; executePendingTransactions makes the pop finish before returning.
            fm.popBackStack(tag, 0);
            fm.executePendingTransactions();
            return;
        }
        ft = fm.beginTransaction();
        // NONE matches no case, so a call that is not a pop and passes NONE commits an empty
        // transaction.
        switch (transaction) {
            case ADD:
                ft.add(containId, fragment, tag);
                break;
            case REPLACE:
                ft.replace(containId, fragment, tag);
                break;
            case REMOVE:
                ft.remove(fragment);
                break;
        }
        if (backStack == BackStack.ADD_TO_BACK_STACK) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, in which case the change can be lost on restore.
        ft.commitAllowingStateLoss();
    }


    public enum Transaction {
        NONE, ADD, REPLACE, REMOVE
    }

    public enum BackStack {
        NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        ViewUtils.clearActivity(this);
        super.onDestroy();
    }

}
