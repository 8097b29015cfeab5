// Stand-in for the maker's library lib.managerstorage (not served by any registry): result of a URL fetch.
package lib.managerstorage;

public interface OnGetStringFromUrlListener {
    void OnSuccessListener(String result);

    void OnFailListener();
}
