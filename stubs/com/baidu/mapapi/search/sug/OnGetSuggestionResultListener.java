// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.sug.OnGetSuggestionResultListener (the SDK is not
// served).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
