/*
 * Retrofit endpoints for two form-encoded POST calls relative to the client's base URL; each sends
 * the map as form fields and returns the raw response body.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

public interface ApiService {
  @FormUrlEncoded
  @POST("get_district_or_category")
  Call<ResponseBody> getDistrictOrCategory(@FieldMap HashMap<String, String> map);
  
  @FormUrlEncoded
  @POST("list_image")
  Call<ResponseBody> listImage(@FieldMap HashMap<String, String> map);
}
