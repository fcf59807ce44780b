/*
 * Declares the Retrofit GET calls the app makes. Each returns a Call that, once executed or
 * enqueued, parses the JSON reply into a model type. Paths are relative to the Retrofit base URL,
 * and the api.php calls differ only in their bare query keys and the parameters appended by
 * @Query.
 */
package com.renlalix.yenokidsapp.api;

import com.renlalix.yenokidsapp.model.ColorBookDetailEntity;
import com.renlalix.yenokidsapp.model.FruitesEntity;
import com.renlalix.yenokidsapp.model.KidsAdModel;
import com.renlalix.yenokidsapp.model.SelectLanguageEntity;
import com.renlalix.yenokidsapp.model.StoryDetailEntity;
import com.renlalix.yenokidsapp.model.StoryListEntity;
import com.renlalix.yenokidsapp.model.SubCategoryColorBook;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebserviceInterFace {


    @GET("kidsglobal.json")
    Call<KidsAdModel> getAds();

    @GET("api.php?mastercatquote_list")
    Call<SelectLanguageEntity> getLanguage();

    @GET("api.php?catquote_list")
    Call<StoryListEntity> getStoryList(@Query("master_id") String master_id);

    @GET("api.php?")
    Call<StoryDetailEntity> getStoryDetail(@Query("cat_id_quote") String cat_id_quote, @Query("master_id") String master_id, @Query("page") int pageNum);

    @GET("api.php?cat_list")
    Call<SubCategoryColorBook> getSubCategoryColorBook(@Query("master_id") String master_id);

    /**
     * Uses the same path and parameter names as getFruitList below; only the response model
     * differs, and page is sent as text rather than a number.
     */
    @GET("api.php?")
    Call<ColorBookDetailEntity> getColorBookDetail(@Query("cat_id_wallpaper") String cat_id_wallpaper, @Query("master_id") String master_id, @Query("page") String page);

    @GET("api.php?")
    Call<FruitesEntity> getFruitList(@Query("cat_id_wallpaper") String cat_id_wallpaper, @Query("master_id") String master_id, @Query("page") String page);


}
