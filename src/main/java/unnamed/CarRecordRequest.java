/*
 * Builds a car-record query URL from paging values, a date range, a type and a car number, and can
 * add the stored employee number. It saves the URL in the inherited url field and then sends it
 * through the inherited send with the caller's callback. Each string value goes through
 * Uri.encode, so spaces and reserved characters cannot break the query. The integer paging values
 * are appended as plain digits.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * 차량 기록 조회 URL을 조립해 요청한다.
 * includeEmployeeNo가 true이면 사번을 쿼리에 덧붙인다.
 */
public final class CarRecordRequest extends Request{
    public final void requestCarRecords(Request.VolleyCallback callback, String recordPath, int itemPerPage, int itemStartPage, String startDate, String endDate, String type, boolean includeEmployeeNo, String carNo) {
        StringBuilder urlBuilder;
        if (includeEmployeeNo) {
            StringBuilder builder = new StringBuilder();
            String baseUrl = ServerParams.APP_SEND_CAR_RECORD;
            String employeeNo = PreferenceUtils.getEmployeeNo();
            // With itemPerPage 20 and itemStartPage 1, the query starts
            // ?ItemPerPage=20&ItemStartPage=1. The encoded StartDate, EndDate, Type and CarNo
            // follow, and EmployeeNo is always the last parameter.
            urlBuilder = builder.append(baseUrl).append(recordPath).append("?ItemPerPage=").append(itemPerPage).append("&ItemStartPage=").append(itemStartPage).append("&StartDate=").append(Uri.encode(startDate)).append("&EndDate=").append(Uri.encode(endDate)).append("&Type=").append(Uri.encode(type)).append("&CarNo=").append(Uri.encode(carNo)).append("&EmployeeNo=").append(Uri.encode(employeeNo));
            this.url = urlBuilder.toString();

        } else {
            StringBuilder builder = new StringBuilder();
            String baseUrl = ServerParams.APP_SEND_CAR_RECORD;
            // This builds the same query as the other branch but without EmployeeNo. CarNo is
            // appended on the next line and ends the URL.
            urlBuilder = builder.append(baseUrl).append(recordPath).append("?ItemPerPage=").append(itemPerPage).append("&ItemStartPage=").append(itemStartPage).append("&StartDate=").append(Uri.encode(startDate)).append("&EndDate=").append(Uri.encode(endDate)).append("&Type=").append(Uri.encode(type));
            String url = urlBuilder.append("&CarNo=").append(Uri.encode(carNo)).toString();
            this.url = url;

        }
        // Both branches assign url before this call is reached.
        this.send(callback, 0, true, true);
    }

    public CarRecordRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
