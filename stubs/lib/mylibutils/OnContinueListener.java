// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): continuation callback.
package lib.mylibutils;

public interface OnContinueListener {
    void onContinueListener();
}
