// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): work callback holder.
package lib.mylibutils

class UtiLibThreadKotlin {
    interface IHandler {
        fun onWork()
    }
}
