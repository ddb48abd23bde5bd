/*
 * Lets the user pick an address on a Baidu map and returns it as JSON to the caller. The
 * permission request at the end of onCreate leads to requestLocation. Each location fix writes the
 * city into tvLocation and moves the map to the fix, and every finished map move runs a nearby
 * search around the new centre into poiResultAdapter. Typed keywords run a city search, scoped by
 * the text in tvLocation, into searchResultAdapter. A POI picked from either list ends the
 * activity through onPoiSelected.
 */
package com.allera.life.ui.address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.allera.life.R
import com.allera.life.widget.AppBar
import app.base.BaseActivity
import app.ui.binding.ChooseAddressBinding
import app.ui.poi.PoiResultAdapter
import app.util.logShow
import com.google.gson.Gson

@Route(path = "/app/chooseAddress")
class ChooseAddressActivity : BaseActivity(), PoiResultAdapter.PoiSelectListener {
    /**
     * Replaced on every requestLocation; onDestroy stops and unregisters only the client held
     * last.
     */
    private var locationClient: LocationClient? = null
    private val locationPermissions =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    private val rect = Rect()
    private val pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_pin)
    private var mapView: MapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Screen pixel position of the map centre, set by addCenterMarker; null until the map has
     * loaded.
     */
    private var centerPoint: Point? = null
    private var centerMarker: Marker? = null
    private lateinit var tvLocation: TextView
    private lateinit var recyclerResult: RecyclerView
    private lateinit var poiResultAdapter: PoiResultAdapter
    private lateinit var searchResultAdapter: PoiResultAdapter
    private lateinit var etKey: EditText
    private lateinit var recyclerSearch: RecyclerView
    private lateinit var btnCancelSearch: TextView
    /**
     * Two separate PoiSearch instances so each keeps its own listener: nearby results go to the
     * result list, keyword results to the search list.
     */
    private val poiSearch = PoiSearch.newInstance()
    private val citySearch = PoiSearch.newInstance()
    private val suggestionSearch = SuggestionSearch.newInstance()
    private lateinit var binding: ChooseAddressBinding
    private lateinit var layoutNoResult: LinearLayout
    override fun createContentView(): View {
        binding = ChooseAddressBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getAppBar(): AppBar {
        return AppBar(this).apply {
            setTitle("选择地址")
        }
    }

    override fun init() {

    }

    private fun requestLocation() {
        // Runs on the main thread after 100 ms. Each call stops the client held in locationClient
        // and replaces it with a new one.
        Handler(Looper.getMainLooper()).postDelayed({
            locationClient?.stop()
            locationClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            option.openGps = true
            option.setIsNeedAddress(true)
            option.setIsNeedLocationDescribe(true)

            locationClient?.setLocOption(option)
            locationClient?.registerLocationListener(locationListener)
            locationClient?.start()
        }, 100)

    }

    // Makes the centre pin hop up by 20px and back once.
    private fun buildBounceAnimation(): Animation? {
        val centerTarget = centerPoint ?: return null
        // Screen y grows downward, so subtracting 20 moves the peak upward.
        val bouncePoint = Point(centerTarget.x, centerTarget.y - 20)
        val translate = Transformation(centerTarget, bouncePoint, centerTarget)
        translate.setDuration(400)
        translate.setRepeatMode(Animation.RepeatMode.RESTART)
        translate.setRepeatCount(1)
        // The listener's callbacks are empty, so nothing runs when the bounce ends.
        translate.setAnimationListener(NoOpAnimationListener())
        return translate
    }

    private val poiResultListener: OnGetPoiSearchResultListener =
        object : OnGetPoiSearchResultListener {

            override fun onGetPoiResult(result: PoiResult?) {
                // A missing result or RESULT_NOT_FOUND shows the empty-state layout. Any other
                // error besides NO_ERROR leaves both views as they were.
                if (result == null || result.error === SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    layoutNoResult.visibility = View.VISIBLE
                    recyclerResult.visibility = View.GONE
                    return
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    layoutNoResult.visibility = View.GONE
                    recyclerResult.visibility = View.VISIBLE
                    poiResultAdapter.setPoiList(result.allPoi)
                }

            }

            override fun onGetPoiDetailResult(result: PoiDetailResult?) {}
            override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {}

            override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {}
        }
    private val citySearchListener: OnGetPoiSearchResultListener =
        object : OnGetPoiSearchResultListener {

            override fun onGetPoiResult(result: PoiResult?) {

                // A null result clears the search list by passing an empty list.
                searchResultAdapter.setPoiList(result?.allPoi ?: mutableListOf())

            }

            override fun onGetPoiDetailResult(result: PoiDetailResult?) {}
            override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {}

            override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {}
        }


    private fun logError(msg: Any?) {
        Log.e("tag", "log: $msg")
    }

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A latitude of zero or below counts as no fix and leaves the map and city as they are.
            if (location == null || location.latitude <= 0) return
            tvLocation.text = location.city
            logError("${location.radius}--${location.direction}--${location.longitude}--${location.latitude}")
            // The animated move ends in onMapStatusChangeFinish, which then runs the nearby search
            // around the fix.
            val builder = MapStatus.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .zoom(17.0f)
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: chooseAddress")
        mapView = findViewById(R.id.map)
        recyclerResult = findViewById(R.id.recycler_result)
        tvLocation = findViewById(R.id.tv_location)
        etKey = findViewById(R.id.et_key)
        recyclerSearch = findViewById(R.id.recycler_search)
        btnCancelSearch = findViewById(R.id.tv_cancel_search)
        layoutNoResult = findViewById(R.id.layout_no_result)
        recyclerResult.layoutManager = LinearLayoutManager(this)
        poiResultAdapter = PoiResultAdapter(this, this)
        recyclerResult.adapter = poiResultAdapter
        recyclerSearch.layoutManager = LinearLayoutManager(this)
        searchResultAdapter = PoiResultAdapter(this, this)
        recyclerSearch.adapter = searchResultAdapter
        baiduMap = mapView?.map
        baiduMap?.isMyLocationEnabled = true
        // The marker waits for the map to load, so the projection of the centre to screen pixels
        // is available.
        baiduMap?.setOnMapLoadedCallback {
            addCenterMarker()

        }
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener)
        citySearch.setOnGetPoiSearchResultListener(citySearchListener)
        suggestionSearch.setOnGetSuggestionResultListener { sug ->
            val suggestions = sug.allSuggestions
            if (suggestions == null || suggestions.isEmpty()) {
                return@setOnGetSuggestionResultListener
            }
            val list = mutableListOf<PoiInfo>()
            // Each suggestion becomes a PoiInfo, so both lists share one adapter type and one
            // selection path.
            sug.allSuggestions.forEach {
                list.add(PoiInfo().apply {
                    name = it.key
                    address = it.address
                    location = it.pt
                    city = it.city
                    area = it.district
                })
            }
            searchResultAdapter.setPoiList(list)
        }
        etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Clearing the field hides the search list and cancel button and sends no search.
                if (TextUtils.isEmpty(s)) {
                    recyclerSearch.visibility = View.GONE
                    btnCancelSearch.visibility = View.GONE
                    return
                }
                recyclerSearch.visibility = View.VISIBLE
                btnCancelSearch.visibility = View.VISIBLE

                // The city is whatever tvLocation shows; before the first fix that is the layout's
                // initial text. cityLimit(false) allows results outside that city, and pageNum(0)
                // asks only for the first page.
                val citySearchOption = PoiCitySearchOption()
                    .city(tvLocation.text.toString())
                    .keyword(s.toString())
                    .pageNum(0)
                    .cityLimit(false)
                citySearch.searchInCity(citySearchOption)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus?) {}
            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
            override fun onMapStatusChange(status: MapStatus?) {}
            // Runs after every pan, zoom or animated move, so the result list always matches the
            // spot under the fixed pin.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                logError("change finished")
                status?.let {
                    searchNearbyFromCenter(it.target)
                }
                centerMarker?.let {
                    // Before the map has loaded, buildBounceAnimation returns null.
                    it.setAnimation(buildBounceAnimation())
                    it.startAnimation()
                }
            }
        })
        mapView?.showZoomControls(false)
        // Request code 100 is the one onRequestPermissionsResult checks before starting location.
        ActivityCompat.requestPermissions(this, locationPermissions, 100)
    }

    /**
     * Searches within a 1000-metre radius of the given point, first page only, using a fixed
     * keyword.
     */
    private fun searchNearbyFromCenter(center: LatLng) {
        val keyword = "住宅"
        val radius = 1000
        poiSearch.searchNearby(
            PoiNearbySearchOption()
                .keyword(keyword)
                .location(center)
                .radius(radius)
                .pageNum(0)
                .radiusLimit(false)
                .scope(1)
        )
    }

    // Pins a marker to the screen position of the current map centre.
    private fun addCenterMarker() {
        val map = baiduMap ?: return
        val center = map.mapStatus.target
        val screenPoint = map.projection.toScreenLocation(center)
        centerPoint = screenPoint
        // fixedScreenPosition keeps the pin on that screen point while the map moves underneath,
        // so it always marks the centre passed to searchNearbyFromCenter.
        centerMarker = map.addOverlay(
            MarkerOptions()
                .position(center)
                .icon(pinIcon)
                .perspective(true)
                .fixedScreenPosition(screenPoint)
        ) as Marker
    }

    /**
     * Releases the map view, the last location client and all three search instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        poiSearch.destroy()
        citySearch.destroy()
        suggestionSearch.destroy()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the one used in onCreate, starts a location request.
        if (requestCode == 100) {
            requestLocation()
        }
    }

    /**
     * Handler called from a view click; it starts a fresh location request, as startLocation does.
     */
    fun relocation(view: View) {
        requestLocation()
    }

    fun startLocation(view: View) {
        requestLocation()
    }

    /**
     * Called by both adapters. A null pick is only logged and the activity stays open.
     */
    override fun onPoiSelected(poiInfo: PoiInfo?) {
        logShow(poiInfo?.toString())
        poiInfo ?: return


        // The address joins the POI's address and name with a comma, e.g. address "X Road" and
        // name "Y Tower" give "X Road,Y Tower". Coordinates are stored as strings.
        val data = mapOf(

            "address" to "${poiInfo.address},${poiInfo.name}",
            "lat" to poiInfo.location.latitude.toString(),
            "lng" to poiInfo.location.longitude.toString(),
            "provincial" to poiInfo.province,
            "city" to poiInfo.city,
            "region" to poiInfo.area
        )
        Log.e("TAG", "onAddressChoose: $poiInfo")
        Log.e("TAG", "onAddressChoose: ${data.let { Gson().toJson(it) }}")
        val intent = Intent()

        // The map goes back as one Gson JSON object string under the "result" extra, with
        // RESULT_OK.
        intent.putExtra("result", data.let { Gson().toJson(it) })
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Clearing the text fires the TextWatcher's empty branch, which hides the search list and this
     * button.
     */
    fun cancelSearch(view: View) {
        etKey.setText("")
    }
}
