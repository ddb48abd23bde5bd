// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.sug.SuggestionResult (the SDK and its search server
// are not served): the suggestions for a typed keyword. The app never asks for suggestions, so none is made.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> allSuggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
        private String key;
        private String address;
        private LatLng pt;
        private String city;
        private String district;

        public String getKey() {
            return key;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getPt() {
            return pt;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
