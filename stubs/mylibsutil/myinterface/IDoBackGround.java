// Stand-in for the maker's utility library mylibsutil (not served by any registry): background work callback.
package mylibsutil.myinterface;

public interface IDoBackGround {
    void onDoBackGround(boolean isB);

    void onCompleted();
}
