/*
 * Decides whether the device's position lies inside geofenced areas stored in preferences. An area
 * with one point is a circle with that point's radius, and an area with more points is a polygon.
 * checkLastLocation picks a fix, falling back to the last known GPS and then network location, and
 * passes it to checkRangeStatus, which reports the first matching A-type entry to rangeListener.
 * checkGpsRanges instead compares each entry's previous and new inside/outside status, fires enter
 * and exit callbacks and writes the list back to preferences. Without location permission a
 * notification is posted and workService is asked to stop.
 */
package com.weldazo.hrstudio.Tacking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.TrackingDevice;
import unnamed.PolygonUtils;

public final class ScanAreaMyLocationGPS {
   /**
    * Optional; showPermissionNotification calls it only when it is non-null.
    */
   public OnStopServicePermission workService;
   /**
    * Receives every result and must be set before either range check runs, because those calls use
    * it without a null check.
    */
   public OncheckRangeStatusListener rangeListener;
   /**
    * Reloaded from preferences at the start of each range check, so it holds the list from the
    * most recent call.
    */
   public ArrayList<TrackingDevice> gpsInfoList;

   // Haversine distance in metres between the given point and the location, compared against the radius
   public static boolean isWithinRadius(double latitude, double longitude, double radius, Location location) {
      double locationLatitude = location.getLatitude();
      double locationLongitude = location.getLongitude();
      double deltaLatitude = Math.toRadians(latitude - locationLatitude);
      double deltaLongitude = Math.toRadians(longitude - locationLongitude);
      double halfDeltaLatitude = deltaLatitude / 2.0;
      double sinHalfLatitude = Math.sin(halfDeltaLatitude);
      double latitudeTerm = Math.sin(halfDeltaLatitude) * sinHalfLatitude;
      double cosLocationLatitude = Math.cos(Math.toRadians(locationLatitude));
      double cosProduct = Math.cos(Math.toRadians(latitude)) * cosLocationLatitude;
      double halfDeltaLongitude = deltaLongitude / 2.0;
      double scaledSinLongitude = Math.sin(halfDeltaLongitude) * cosProduct;
      double haversine = Math.sin(halfDeltaLongitude) * scaledSinLongitude + latitudeTerm;
      // The haversine term gives a central angle, and multiplying by 6371 km and 1000 turns it
      // into metres; identical points give 0, so any radius of zero or more counts as inside.
      return Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6371.0 * 1000.0 <= radius;
   }

   /**
    * A non-null location is used as it is; only a null one leads to a stored-fix lookup or the
    * permission notice.
    */
   public final void checkLastLocation(Context context, Location location) {
      if (location == null) {
         // Either fine or coarse permission is enough, since 0 is the granted value.
         if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager)context.getSystemService("location");
            Location gpsLocation = locationManager.getLastKnownLocation("gps");
            Location networkLocation = locationManager.getLastKnownLocation("network");
            // The GPS fix wins over the network one; when both are null nothing is reported.
            if (gpsLocation != null) {
               double latitude = gpsLocation.getLatitude();
               double longitude = gpsLocation.getLongitude();
               double altitude = gpsLocation.getAltitude();
               this.checkRangeStatus(latitude, longitude, altitude, gpsLocation);
            } else if (networkLocation != null) {
               this.checkRangeStatus(networkLocation.getLatitude(), networkLocation.getLongitude(), networkLocation.getAltitude(), networkLocation);
            }
         } else {
            this.showPermissionNotification(context);
         }
      } else {
         double latitude = location.getLatitude();
         double longitude = location.getLongitude();
         double altitude = location.getAltitude();
         this.checkRangeStatus(latitude, longitude, altitude, location);
      }
   }

   public final void checkGpsRanges(double latitude, double longitude, double altitude, Location location) {
      LatLng point = new LatLng(latitude, longitude);
      ArrayList polygon = new ArrayList();
      this.gpsInfoList = PreferenceUtils.getGPSInfoList();
      if (this.gpsInfoList != null && this.gpsInfoList.size() > 0) {
      infoLoop:
         for (TrackingDevice info : this.gpsInfoList) {
            ArrayList<GeoArea> areas = info.getAreas();
            // An entry without areas ends the whole first pass, so it and every later entry keep
            // the newStatus they were loaded with.
            if (areas == null || areas.size() <= 0) {
               break;
            }

            for (GeoArea area : areas) {
               ArrayList<GeoPoint> points;
               if ((points = area.points).size() <= 0) {
                  // An area with no points stops the first pass for all remaining entries, not
                  // just this one.
                  break infoLoop;
               }

               // A single point is a circle centred there, with that point's radius in metres.
               if (points.size() == 1) {
                  if (isWithinRadius(points.get(0).latitude, points.get(0).longitude, points.get(0).radius, location)) {
                     info.newStatus = "I";
                     continue infoLoop;
                  }
               } else {
                  // The polygon buffer is shared across areas and entries, so it is emptied before
                  // each fill.
                  polygon.clear();
                  for (GeoPoint gpsPoint : points) {
                     polygon.add(new LatLng(gpsPoint.latitude, gpsPoint.longitude));
                  }

                  if (PolygonUtils.contains(point, polygon)) {
                     info.newStatus = "I";
                     continue infoLoop;
                  }
               }

               // A missed area sets currentStatus to outside, and the first area that contains the
               // location marks the info inside and ends its check.
               info.newStatus = "O";
            }
         }
      }

      if (this.gpsInfoList != null && !this.gpsInfoList.isEmpty()) {
         // Only A-type entries are counted, and the exit tally below is compared with this total.
         int activeCount = 0;

         for (TrackingDevice info : this.gpsInfoList) {
            if ("A".equals(info.getType())) {
               activeCount++;
            }
         }

         TrackingDevice exitedInfo = null;
         boolean hasExited = false;
         int outCount = 0;

         for (TrackingDevice info : this.gpsInfoList) {
            // Objects.equals lets a null lastStatus count as a change instead of throwing.
            if (!Objects.equals(info.lastStatus, info.newStatus)) {
               // W-type changes fire no callback and leave both statuses as they were.
               if ("W".equals(info.getType())) {
                  "O".equals(info.newStatus);
               } else if ("O".equals(info.newStatus)) {
                  outCount++;
                  this.rangeListener
                     .OncheckRangeStatusListener(Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), info.getType(), false, info.lastStatus, true, info.getName());
                  // When the outside tally reaches the A-type total, the service check is sent
                  // once, the list is saved and the second pass ends.
                  if (outCount == activeCount) {
                     this.rangeListener
                        .OncheckRangeStatusServiceCheckListener(
                           Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), info.getType(), false, info.lastStatus, false, info.getName(), info
                        );
                     info.lastStatus = info.newStatus;
                     info.newStatus = "O";
                     PreferenceUtils.setGPSInfoList(this.gpsInfoList);
                     break;
                  }

                  // Copying the new status into lastStatus means later passes see no change until
                  // the status flips again.
                  info.lastStatus = info.newStatus;
                  info.newStatus = "O";
                  PreferenceUtils.setGPSInfoList(this.gpsInfoList);
                  hasExited = true;
                  exitedInfo = info;
               } else {
                  // A change to any status other than O, such as I, is reported as in range, and
                  // the statuses are not copied here.
                  this.rangeListener
                     .OncheckRangeStatusServiceCheckListener(Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), info.getType(), true, info.lastStatus, false, info.getName(), info);
               }
            } else if ("A".equals(info.getType()) && "O".equals(info.newStatus)) {
               outCount++;
               if (outCount == activeCount) {
                  if (exitedInfo == null) {
                     exitedInfo = info;
                  }

                  if (hasExited) {
                     this.rangeListener
                        .OncheckRangeStatusServiceCheckListener(
                           Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), exitedInfo.getType(), false, info.lastStatus, false, info.getName(), info
                        );
                     return;
                  }
               }
            } else {
               // Unchanged entries other than an A-type one that is outside get their status
               // copied and newStatus reset to O, and the list is saved after each one.
               info.lastStatus = info.newStatus;
               info.newStatus = "O";
               PreferenceUtils.setGPSInfoList(this.gpsInfoList);
            }
         }
      }
   }

   /**
    * Reports only the first A-type entry with an area holding the point, with inRange true; if
    * none matches, a single callback reports outside with an empty previous status.
    */
   public final void checkRangeStatus(double latitude, double longitude, double altitude, Location location) {
      LatLng point = new LatLng(latitude, longitude);
      ArrayList polygon = new ArrayList();
      this.gpsInfoList = PreferenceUtils.getGPSInfoList();
      String type = "";
      // Both start empty, so an empty list reports an empty type and name; otherwise the outside
      // report carries the last entry's type and name.
      String name = type;
      boolean found = false;
      int infoIndex = 0;

      infoLoop:
      while (infoIndex < this.gpsInfoList.size()) {
         name = this.gpsInfoList.get(infoIndex).getName();
         type = this.gpsInfoList.get(infoIndex).getType();
         ArrayList<GeoArea> areas = this.gpsInfoList.get(infoIndex).getAreas();

         for (int areaIndex = 0; areaIndex < areas.size(); areaIndex++) {
            ArrayList<GeoPoint> points;
            // Any count other than exactly one point is treated as a polygon, and a single point
            // as a radius check.
            if ((points = areas.get(areaIndex).points).size() != 1) {
               polygon.clear();
               for (int pointIndex = 0; pointIndex < points.size(); pointIndex++) {
                  polygon.add(new LatLng(points.get(pointIndex).latitude, points.get(pointIndex).longitude));
               }

               boolean inside = PolygonUtils.contains(point, polygon);
               // Entries of other types are still scanned but can never match.
               if ("A".equals(type) && inside) {
                  this.rangeListener
                     .OncheckRangeStatusListener(Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), type, inside, this.gpsInfoList.get(infoIndex).lastStatus, false, this.gpsInfoList.get(infoIndex).getName());
                  found = true;
                  break infoLoop;
               }
            } else if ("A".equals(type) && isWithinRadius(points.get(0).latitude, points.get(0).longitude, points.get(0).radius, location)) {
               this.rangeListener
                  .OncheckRangeStatusListener(Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), type, true, this.gpsInfoList.get(infoIndex).lastStatus, false, this.gpsInfoList.get(infoIndex).getName());
               found = true;
               break infoLoop;
            }
         }

         infoIndex++;
      }

      if (!found) {
         this.rangeListener
            .OncheckRangeStatusListener(Double.toString(latitude), Double.toString(longitude), Double.toString(altitude), type, false, "", false, name);
      }
   }

   public final void showPermissionNotification(Context context) {
      Intent intent;
      (intent = new Intent(context, NewSplashActivity.class)).addFlags(67108864);
      // The request code comes from the clock cut to an int, so successive calls usually get
      // distinct PendingIntents.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), intent, 1107296256);
      Uri soundUri = RingtoneManager.getDefaultUri(2);
      NotificationCompat.Builder builder;
      (builder = new NotificationCompat.Builder(context, context.getString(R.string.channel_id))).setSmallIcon(R.mipmap.ic_launcher);
      builder.setContentTitle("스마트 근태");
      builder.setContentText("허용되지 않은 권한이 있습니다.\n앱에 진입하여 권한을 허용해 주세요.");
      builder.setAutoCancel(true);
      // Combined with auto-cancel, the user cannot swipe the notice away, but tapping it removes
      // it.
      builder.setOngoing(true);
      builder.setGroup(context.getString(R.string.channel_id_group));
      builder.setSound(soundUri);
      builder.setContentIntent(pendingIntent);
      NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
      NotificationChannel channel;
      (channel = new NotificationChannel(context.getString(R.string.channel_id), "근태 알림", 4)).setShowBadge(true);
      notificationManager.createNotificationChannel(channel);
      // The fixed id 3 makes each new notice replace the previous one rather than stack.
      notificationManager.notify(3, builder.build());
      if (this.workService != null) this.workService.OnStopServicePermission();
   }

   /**
    * Range callbacks. The service-check variant also carries the TrackingDevice it concerns.
    */
   public interface OncheckRangeStatusListener {
      /**
       * inRange says inside or outside, previousStatus is the entry's lastStatus (empty when
       * nothing matched), and changed is true only for exit reports from checkGpsRanges.
       */
      void OncheckRangeStatusListener(String latitude, String longitude, String altitude, String type, boolean inRange, String previousStatus, boolean changed, String name);

      /**
       * Called only from checkGpsRanges, with the entry concerned passed last.
       */
      void OncheckRangeStatusServiceCheckListener(
         String latitude, String longitude, String altitude, String type, boolean inRange, String previousStatus, boolean changed, String name, TrackingDevice gpsInfo
      );
   }

   public interface OnStopServicePermission {
      void OnStopServicePermission();
   }
}
