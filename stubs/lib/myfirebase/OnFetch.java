// Stand-in for the maker's Firebase wrapper library lib.myfirebase (not served by any registry): remote-config result callback.
package lib.myfirebase;

public interface OnFetch {
    void OnSuccess(String data);

    void OnFail();
}
