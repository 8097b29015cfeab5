// Stand-in for the maker's AdMob wrapper library lib.admob (not served by any registry): continuation callback.
package lib.admob;

public interface OnContinueListener {
    void onContinue();
}
