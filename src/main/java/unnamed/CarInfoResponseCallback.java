/*
 * Callback for the car-info status request of RequestCarInfoFragment. Errors become a toast, plus
 * an endpoint report when there is no connection. On success it rebuilds the fragment's two lists
 * from the first Data element: NewData goes into carList and DelData into filteredCarList. It then
 * passes the summed New and Del counts and Total to updateUi.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarInfoResponseCallback implements Request.VolleyCallback {
   public final RequestCarInfoFragment fragment;

   public CarInfoResponseCallback(RequestCarInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(VolleyError result) {
      if (result instanceof NoConnectionError) {
         // Connection failures also report the endpoint.
         Toast.makeText(this.fragment.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
         ErrorReporter.e(ServerParams.APP_CAR_INFO_UPDATE_STATUS);
      } else {
         // Any other Volley error goes to ErrorToaster with 0 as the last argument.
         ErrorToaster.show(result, this.fragment.activity, 0);
      }
   }

   @Override
   public final void onSuccess(String result) {
      RequestCarInfoFragment fragment = this.fragment;

      try {
         JSONObject object = new JSONObject(result);
         // Any nonzero ErrorCode shows ErrorMsg and ends handling. The lists keep their contents and
         // the UI is not updated.
         if (object.getInt("ErrorCode") != 0) {
            String errorMsg = object.getString("ErrorMsg");
            Toast.makeText(fragment.activity, errorMsg, Toast.LENGTH_SHORT).show();
            return;
         }

         // Only the first element of Data is read; any further elements are ignored.
         JSONObject status = object.getJSONArray("Data").getJSONObject(0);
         // The counts come from the New and Del fields, not from the lengths of the arrays read
         // below.
         int addedCount = status.getInt("New");
         int deletedCount = status.getInt("Del");
         JSONArray addedCarList = status.getJSONArray("NewData");
         JSONArray deletedCarList = status.getJSONArray("DelData");
         // Both lists are emptied only after ErrorCode passes, so the response replaces their
         // contents rather than adding to them.
         fragment.carList.clear();
         fragment.filteredCarList.clear();
         if (addedCarList.length() > 0) {
            for (int i = 0; i < addedCarList.length(); ++i) {
               JSONObject carObj = addedCarList.getJSONObject(i);
               String Addr1 = carObj.getString("Addr1");
               String Addr2 = carObj.getString("Addr2");
               String CarExpireDate = carObj.getString("CarExpireDate");
               String CarFlag = carObj.getString("CarFlag");
               String CarNo = carObj.getString("CarNo");
               String CreateDateTime = carObj.getString("CreateDateTime");
               String EmployeName = carObj.getString("EmployeName");
               String OwnerName = carObj.getString("OwnerName");
               String OwnerPhone = carObj.getString("OwnerPhone");
               String RegEmployeeNo = carObj.getString("RegEmployeeNo");
               String idx = carObj.getString("idx");
               String CarRegPurpose = carObj.getString("CarRegPurpose");
               // Note is the only optional key and defaults to "". A missing required key throws
               // JSONException, which leaves the lists partly filled and skips updateUi.
               String Note = carObj.has("Note") ? carObj.getString("Note") : "";
               CarInfo2 carInfo = new CarInfo2(
                  idx,
                  RegEmployeeNo,
                  EmployeName,
                  CarNo,
                  CarFlag,
                  Addr1,
                  Addr2,
                  OwnerName,
                  OwnerPhone,
                  CreateDateTime,
                  CarExpireDate,
                  CarRegPurpose,
                  Note
               );
               fragment.carList.add(carInfo);
            }
         }

         if (deletedCarList.length() > 0) {
            for (int i = 0; i < deletedCarList.length(); ++i) {
               JSONObject carObj = deletedCarList.getJSONObject(i);
               String Addr1 = carObj.getString("Addr1");
               String Addr2 = carObj.getString("Addr2");
               String CarExpireDate = carObj.getString("CarExpireDate");
               String CarFlag = carObj.getString("CarFlag");
               String CarNo = carObj.getString("CarNo");
               String CreateDateTime = carObj.getString("CreateDateTime");
               String EmployeName = carObj.getString("EmployeName");
               String OwnerName = carObj.getString("OwnerName");
               String OwnerPhone = carObj.getString("OwnerPhone");
               String RegEmployeeNo = carObj.getString("RegEmployeeNo");
               String idx = carObj.getString("idx");
               String CarRegPurpose = carObj.getString("CarRegPurpose");
               String Note = carObj.has("Note") ? carObj.getString("Note") : "";
               CarInfo2 carInfo = new CarInfo2(
                  idx,
                  RegEmployeeNo,
                  EmployeName,
                  CarNo,
                  CarFlag,
                  Addr1,
                  Addr2,
                  OwnerName,
                  OwnerPhone,
                  CreateDateTime,
                  CarExpireDate,
                  CarRegPurpose,
                  Note
               );
               // Deleted entries go into filteredCarList, not into a list of their own.
               fragment.filteredCarList.add(carInfo);
            }
         }

         // For example, New = 3, Del = 2 and Total = 40 pass 5 and 40 to updateUi.
         RequestCarInfoFragment.updateUi(fragment, addedCount + deletedCount, status.getInt("Total"));
      } catch (JSONException e) {
         // Parse failures are only logged; the user sees no message.
         ErrorLogger.e(e);
      }
   }
}
