package ru.prideren.data.api.word;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import w6.p_2;

import xc.d_2;
import xc.e_2;
import xc.f_2;
import xc.o_2;
import xc.t_2;

public interface WordService {

  /**
   * The field map is sent as-is as form fields, and the response is not wrapped in ServerResponse.
   */
  @e_2
  @o_2("word/report_mistake")
  p_2<WordMistakeReportResult> reportMistake(@d_2 Map<String, String> fields);

  @f_2("word/autocomplete")
  p_2<AutocompleteResult> autocomplete(@t_2("lang") String lang,
      @t_2("native_lang") String nativeLanguage,
      @t_2("word") String query);

  /**
   * Raw audio bytes come back in a Call, and the caller must close the ResponseBody.
   */
  @f_2("word/audio")
  Call<ResponseBody> getAudio(@t_2("lang") String lang,
                                                 @t_2("id") String wordId,
                                                 @t_2("var") String var);

  @f_2("word/picture")
  Call<ResponseBody> getPicture(@t_2("src") String src,
                                                 @t_2("id") String id);

  /**
   * Integer is used for page and pageSize, so a null omits that query parameter.
   */
  @f_2("word/suggest_pictures")
  p_2<SuggestPicturesResult> suggestPictures(@t_2("lang") String lang,
                                                              @t_2("native_lang") String nativeLanguage,
                                                              @t_2("query") String query,
                                                              @t_2("page") Integer page,
                                                              @t_2("per_page") Integer pageSize);
}
