// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchResult (the SDK and its search server are not
// served): only the type, for OnGetPoiSearchResultListener; this stand-in never delivers one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
