/*
 * Declares one GET endpoint whose JSON object is read as a string-to-string map.
 */
package ai.velmelio.beyondalpr.lpr.test;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetrofitAPI {
    @GET("/beyondalpr/lp_test/OCR_2209_2_ground_truth.json")
    Call<HashMap<String, String>> getData();
}
