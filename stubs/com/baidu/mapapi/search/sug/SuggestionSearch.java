// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.sug.SuggestionSearch (the SDK and its search server
// are not served). The app sets a listener but never asks for suggestions, so it holds the listener only.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
