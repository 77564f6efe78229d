/*
 * Shows a map of work zones and watches the device location, sending a work-check request when the
 * device enters a zone other than the one last seen. onCreate either asks for location permission
 * or registers network and GPS listeners and loads the map asynchronously; onMapReady then draws
 * the zones and centres the camera on one current-location result. Both listeners feed
 * checkWorkZones, which reads the same device list from PreferenceUtils as drawWorkZones and tests
 * circles by haversine distance and polygons by PolygonUtils.contains. The mapReady, usingGps and
 * skipResume flags, set across lifecycle callbacks and listeners, decide which fixes are checked
 * and whether a match sends a request.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import unnamed.CarDatabaseHelper;
import unnamed.PolygonUtils;
import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.ErrorAndHashUtils;
import unnamed.ActivityActionClickListener2;
import unnamed.MyLocationClickListener;
import unnamed.WorkCheckCallback;
import unnamed.ViewFinder;
import unnamed.WorkCheckRequest;
import unnamed.TransferFunctionHelper;
import unnamed.TrackingDevice;
import unnamed.BackPressedCallback;

@SuppressLint("MissingPermission")
public class GPSMapWorkCheckActivity extends BaseActivity implements OnMapReadyCallback {

    public CarDatabaseHelper helper;
    /**
     * Set in onMapReady and nulled in onDestroy; onResume redraws zones only while it is non-null.
     */
    public GoogleMap map;
    public LocationManager locationManager;
    public FusedLocationProviderClient fusedLocationClient;
    public GpsLocationListener gpsListener;
    public NetworkLocationListener networkListener;
    /**
     * Passed to requestLocationUpdates as the minimum time in milliseconds between updates, with
     * minDistanceM as the minimum distance in metres.
     */
    public final long minTimeMs = 3;
    public final float minDistanceM = 1;
    /**
     * Replaced by the FILTER_LIST extra in onCreate; if the intent has no such extra,
     * getStringArrayListExtra returns null and the field becomes null.
     */
    public ArrayList<String> filterList;
    /**
     * Last known position, set by each GPS fix and by the current-location result, or by the fixed
     * default position when that result is null. onResume re-enables zone checks only when it is
     * non-null.
     */
    public LatLng lastLatLng =null;
    public ImageView closeButton;
    /**
     * Set by the first GPS fix. While true, network fixes are ignored so the two providers never
     * alternate. Cleared when the GPS provider is enabled or disabled.
     */
    public boolean usingGps = false;
    /**
     * True after the first current-location result has moved the camera, and again after a resume
     * once a location is known. checkWorkZones does nothing while this is false.
     */
    public boolean mapReady = false;
    /**
     * Device name of the zone matched by the previous check, or empty when that check matched
     * none. A request is sent only when a new match differs from it, so staying inside one zone
     * sends one request.
     */
    public String lastZoneName = "";
    /**
     * While true, the next onResume skips redrawing and resets it, onPause leaves the map as it
     * is, and a new zone match updates lastZoneName without sending a request.
     */
    public boolean skipResume = false;
    public static final int INITIAL_FLAG = 0x0;
    /**
     * Request code of the location permission asked for in onCreate.
     */
    public static final int requestCode = 1000;
    /**
     * Mean Earth radius used by the haversine formula in checkWorkZones; the distance comes out in
     * kilometres and is multiplied by 1000 to compare with zone radii in metres.
     */
    public final double earthRadiusKm = 6371.0;

    /**
     * Inflates the layout and checks that both the my-location button and the close icon exist
     * before calling setContentView. viewId always holds the ID of the lookup in progress, so the
     * message passed to throwNullPointer names the first missing view.
     */
    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        View rootView = getLayoutInflater().inflate( R.layout.activity_gps_work_check, null, false);
        int viewId = R.id.btnmylocation;
        Button btnMyLocation = (Button)ViewFinder.findChildViewById(rootView, R.id.btnmylocation);
        if (btnMyLocation != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
            viewId = R.id.ivClose;
            ImageView ivClose = (ImageView)ViewFinder.findChildViewById(rootView, R.id.ivClose);
            if (ivClose != null) {
                setContentView(coordinatorLayout);
                View startbuttonLayout = findViewById(R.id.gpsworkLayout);
                ViewCompat.setOnApplyWindowInsetsListener(startbuttonLayout, new ErrorAndHashUtils());
                helper = new CarDatabaseHelper(this);
                filterList = new ArrayList<>();
                // If the launching intent lacks FILTER_LIST, the empty list created above is
                // replaced by null.
                if (getIntent() != null)
                    filterList = getIntent().getStringArrayListExtra("FILTER_LIST");

                // A back press always finishes with RESULT_OK and an Intent carrying no extras.
                getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        Intent returnIntent = new Intent();
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                });

                closeButton = findViewById(R.id.ivClose);
                locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                gpsListener = new GpsLocationListener();
                networkListener = new NetworkLocationListener();
                String permission1 = Manifest.permission.ACCESS_FINE_LOCATION;
                String permission2 = Manifest.permission.ACCESS_COARSE_LOCATION;

                // Permission is requested only when neither fine nor coarse location is held; if
                // either one is held, setup continues. After a grant, onRequestPermissionsResult
                // recreates the activity so that this branch runs again with permission.
                if ( ContextCompat.checkSelfPermission(this, permission1) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, permission2) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {
                            permission1, permission2
                    }, 1000);
                }else{
                    // Both providers deliver to their own listener with the same thresholds; the
                    // listeners use usingGps to decide which fixes reach checkWorkZones.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeMs, minDistanceM, networkListener);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, gpsListener);
                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
                    // Zone drawing and the first camera move happen later in onMapReady, once the
                    // map has loaded.
                    mapFragment.getMapAsync(this);

                    closeButton.setOnClickListener(new ActivityActionClickListener2(this, 0));
                    ((Button) findViewById(R.id.btnmylocation)).setOnClickListener(new MyLocationClickListener(this, 0));
                }

                return;
            }
        }
        // Reached only when one of the two required views is missing from the inflated layout.
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Once granted, the screen is built again so the updates, map and buttons are set up.
        if (code == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    /**
     * Redraws the zones that onPause cleared and turns zone checks back on only if a position is
     * already known. Before onMapReady has run, map is null and nothing happens.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String permission1 = Manifest.permission.ACCESS_FINE_LOCATION;
        String permission2 = Manifest.permission.ACCESS_COARSE_LOCATION;
        if (ContextCompat.checkSelfPermission(this, permission1) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, permission2) == PackageManager.PERMISSION_GRANTED) {

            // skipResume suppresses exactly one resume and is then reset.
            if(skipResume) {
                skipResume = false;
            }else {
                if(map != null) {
                    drawWorkZones();
                    if (lastLatLng != null)
                        mapReady = true;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Setting mapReady to false stops zone checks. onResume sets it true again once a
        // location is known, as does the current-location callback in onMapReady.
        if(!skipResume) {
            // map.clear removes circles, polygons and markers, and onResume redraws them.
            if (map != null) {
                map.clear();
                mapReady = false;
            }
        }
    }

    /**
     * Unregisters both listeners from the LocationManager and drops the references to the map,
     * manager and listeners.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(map != null) {
            map.clear();
            map = null;
        }

        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }
        locationManager = null;
        gpsListener = null;
        networkListener = null;
    }

    /**
     * Stores the map, enables the my-location layer when a location permission is held, requests
     * one high-accuracy current location, and draws the zones at once. The camera move and
     * mapReady are set only in the success callback, so listener fixes are ignored until that
     * result arrives. If the task fails, checks stay off until onResume finds lastLatLng set by a
     * GPS fix.
     */
    @Override
    public final void onMapReady(final GoogleMap googleMap) {
        if (googleMap != null) {
            map = googleMap;

            String permission1 = Manifest.permission.ACCESS_FINE_LOCATION;
            String permission2 = Manifest.permission.ACCESS_COARSE_LOCATION;

            if (ContextCompat.checkSelfPermission(this, permission1) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission2) == PackageManager.PERMISSION_GRANTED) {

                map.setMyLocationEnabled(true);
            }else{
                return;
            }

            // Fallback centre used when the current-location result is null; it then also becomes
            // lastLatLng, which lets onResume re-enable checks.
            final LatLng defaultLatLng = new LatLng(37.556, 126.970);
            if (fusedLocationClient == null)
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                        if (googleMap == null)
                                return;

                        if (map == null)
                            map = googleMap;

                        if(location != null) {
                            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            // Zoom level 18 is used for both a real and the fallback position.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
                        }else {
                            lastLatLng = defaultLatLng;
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 18));
                        }
                        mapReady = true;
                        }
                    });

            // Zones are drawn right away, without waiting for the location result.
            drawWorkZones();
        }
    }

    /**
     * Clears the map and draws every area of every device whose type is "W". An area with one
     * point becomes a circle of that point's radius with a name marker at its centre; an area with
     * two or more points becomes a filled polygon with the marker at the centre of the points'
     * bounding box. Other device types, devices without areas and empty areas draw nothing.
     */
    public final void drawWorkZones(){
        if(map != null)
            map.clear();

        LatLng latLng = null;
        ArrayList<TrackingDevice> gpsInfoList = PreferenceUtils.getGPSInfoList();
        for (TrackingDevice gpsInfo : gpsInfoList) {
            ArrayList<GeoArea> groups = gpsInfo.getAreaList();
            // A device without areas is skipped.
            if(groups == null || groups.size() <= 0)
                continue;

            for (GeoArea group : groups) {

                ArrayList<GeoPoint> pointList = group.points;

                // An area without points is skipped.
                if(pointList.size() <= 0)
                    continue;

                // checkWorkZones applies the same type filter and the same one-point versus
                // many-point split, so the shapes drawn are the ones a fix can match.
                if("W".equals(gpsInfo.getType())) {
                    if(pointList.size() == 1){
                        latLng = new LatLng(pointList.get(0).latitude, pointList.get(0).longitude);
                        CircleOptions circleOptions = new CircleOptions().center(latLng)
                                .radius(pointList.get(0).radius)
                                .strokeWidth(0.0f)
                                .fillColor(getColor(R.color.map_circle));

                        // A fresh marker view is inflated for each area so each bitmap carries
                        // that device's name.
                        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View marker = inflater.inflate(R.layout.layout_marker, null);

                        TextView markerText = marker.findViewById(R.id.tv_marker_text);
                        markerText.setText(gpsInfo.getName());

                        map.addCircle(circleOptions);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        Bitmap bitmap = captureViewToBitmap( this,marker);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        map.addMarker(markerOptions);
                    }else{
                        ArrayList<LatLng> polyList = new ArrayList<>();

                        for (int i = 0; i < pointList.size(); i++) {
                            GeoPoint point = pointList.get(i);
                            polyList.add(new LatLng(point.latitude, point.longitude));
                        }
                        PolygonOptions polygonOptions = new PolygonOptions().addAll(polyList)
                                .strokeWidth(0.0f)
                                .fillColor(getColor(R.color.map_circle));
                        map.addPolygon(polygonOptions);

                        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View marker = inflater.inflate(R.layout.layout_marker, null);

                        TextView markerText = marker.findViewById(R.id.tv_marker_text);
                        markerText.setText(gpsInfo.getName());

                        MarkerOptions markerOptions = new MarkerOptions();

                        // The marker goes at the bounding-box centre, not the polygon centroid;
                        // e.g. points (0,0), (0,2) and (2,0) give bounds from 0 to 2 on both axes
                        // and a marker at (1,1).
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for(int i = 0; i < polyList.size(); ++i) {
                            builder.include(polyList.get(i));
                        }

                        markerOptions.position(builder.build().getCenter());
                        Bitmap bm = captureViewToBitmap(this,marker);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bm));
                        map.addMarker(markerOptions);
                    }
                }
            }
        }
    }

    // Renders the marker layout off-screen so it can be used as a map marker icon
    public static Bitmap captureViewToBitmap(GPSMapWorkCheckActivity activity, View v) {
        // The screen size values are passed to measure as they are, so their mode bits are zero
        // and the view is measured unconstrained. The bitmap takes the measured size, which is the
        // wrap-content size of the marker layout and not the full screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(newParams);
        v.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        v.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        v.buildDrawingCache();
        Bitmap viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        v.draw(canvas);
        return viewBitmap;
    }

    /**
     * Network fixes are checked only while usingGps is false, that is before the first GPS fix or
     * after the GPS provider is enabled or disabled; they never update lastLatLng.
     */
    public final class NetworkLocationListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();

            if(!usingGps) {
                Location loc = location;
                double alt = loc.getAltitude();
                checkWorkZones(lat, lon, location);
            }
        }
        @Override
        public final void onProviderDisabled(String s) { }
        @Override
        public final void onProviderEnabled(String s) { }
        @Override
        public final void onStatusChanged(String s, int i, Bundle bundle) { }
    }

    /**
     * Each GPS fix sets usingGps, which shuts out network fixes, records lastLatLng and runs the
     * zone check.
     */
    public final class GpsLocationListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            usingGps = true;
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            Location loc = location;
            double alt = loc.getAltitude();
            checkWorkZones(lat, lon, location);
        }
        /**
         * Either change in provider state hands zone checking back to network fixes until the next
         * GPS fix arrives.
         */
        @Override
        public final void onProviderDisabled(String s) {
            usingGps = false;
        }
        @Override
        public final void onProviderEnabled(String s) {
            usingGps = false;
        }
        @Override
        public final void onStatusChanged(String s, int i, Bundle bundle) { }
    }

    /**
     * Finds the first "W" area, in list order, that contains the position and compares its device
     * name with lastZoneName. A request is enqueued only when a zone is matched, its name differs
     * from lastZoneName and skipResume is false. lastZoneName then becomes the matched name, or
     * empty when no zone matches, so leaving a zone and re-entering it sends a new request.
     */
    public final void checkWorkZones(double lat, double lon, Location location) {
        if(!mapReady)
            return;

        // Used for the polygon test; the circle test reads the same coordinates from location, and
        // both callers pass that location's own latitude and longitude.
        LatLng currentPoint = new LatLng(lat, lon);
        String zoneName = "";
        boolean inZone = false;
        ArrayList<TrackingDevice> gpsInfoList = PreferenceUtils.getGPSInfoList();

        zoneLoop:
        for (TrackingDevice gpsInfo : gpsInfoList) {
            ArrayList<GeoArea> groups = gpsInfo.getAreaList();
            // A device without areas is skipped.
            if(groups == null || groups.size() <= 0)
                continue;

            for (GeoArea group : groups) {

                ArrayList<GeoPoint> pointList = group.points;

                // An empty area is skipped.
                if(pointList.size() <= 0)
                    continue;

                if("W".equals(gpsInfo.getType())) {
                    if(pointList.size() == 1){
                        double tlat = pointList.get(0).latitude;
                        double tlon = pointList.get(0).longitude;
                        double radius = pointList.get(0).radius;

                        double x1 = location.getLatitude();
                        double y1 = location.getLongitude();
                        double x2 = tlat;
                        double y2 = tlon;

                        // Haversine distance between the current location and the zone centre
                        double dLat = Math.toRadians(x2 - x1);
                        double dLon = Math.toRadians(y2 - y1);

                        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                                + Math.cos(Math.toRadians(x1)) * Math.cos(Math.toRadians(x2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
                        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                        double distance = earthRadiusKm * c;

                        // Kilometres to metres; e.g. points 0.001 degrees of latitude apart give
                        // dLat ≈ 1.745e-5 rad, c ≈ 1.745e-5 and 0.1112 km, so 111.2 m, which lies
                        // inside a zone of radius 150 but not one of radius 100.
                        distance = distance * 1000;

                        // The boundary counts as inside: a distance equal to the radius matches.
                        boolean ret = (distance <= radius);

                        if(ret) {
                            zoneName = gpsInfo.getName();
                            inZone = true;
                            // The labelled break stops at the first match, so where zones overlap,
                            // the earliest device in the list wins.
                            break zoneLoop;
                        }
                    }else{
                        ArrayList<LatLng> polyList = new ArrayList<LatLng>();
                        for (int i = 0; i < pointList.size(); i++) {
                            GeoPoint point = pointList.get(i);
                            polyList.add(new LatLng(point.latitude, point.longitude));
                        }

                        // The polygon uses the same vertex list that drawWorkZones draws.
                        if(PolygonUtils.contains(currentPoint, polyList)) {
                            zoneName = gpsInfo.getName();
                            inZone = true;
                            break zoneLoop;
                        }
                    }
                }
            }
        }

        if(inZone) {
            if(!lastZoneName.equals(zoneName)) {
                // With skipResume set, the new zone is recorded without a request, so the same
                // zone will not trigger one later while the device stays inside it.
                if(!skipResume) {
                    lastZoneName = zoneName;
                    String latStr = Double.toString(location.getLatitude());
                    String lonStr = Double.toString(location.getLongitude());
                    String alStr = Double.toString(location.getAltitude());

                    WorkCheckRequest request = new WorkCheckRequest(getApplicationContext());
                    // The request carries the zone name, the fix's latitude, longitude and
                    // altitude as strings, and values stored in PreferenceUtils; WorkCheckCallback
                    // receives the activity and the zone name.
                    request.setParams("G", zoneName, PreferenceUtils.getUserSSAID(), PreferenceUtils.getPhoneNumber(), latStr, lonStr, alStr, "W", "", PreferenceUtils.getContractIdx(), "", DateUtil.getCheckDateCarInfo());
                    request.enqueue(new WorkCheckCallback(this, zoneName));
                }else{
                    lastZoneName = zoneName;
                }
            }else {
                lastZoneName = zoneName;
            }
        }else {
            // No match clears lastZoneName, so the next match of any zone counts as new.
            lastZoneName = zoneName;
        }
    }
}
