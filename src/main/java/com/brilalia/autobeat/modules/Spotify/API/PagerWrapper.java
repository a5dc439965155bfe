package com.brilalia.autobeat.modules.Spotify.API;

import com.brilalia.autobeat.modules.Spotify.API.Adapter.Pager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Fetches every item of a paged endpoint by repeating the callback's call with rising offset and
 * limit.
 */
public class PagerWrapper<T> {

    private static final int MAX_LIMIT = 50;
    private final PagerCallback mCallback; // callback that provides the api call page by page

    public PagerWrapper(PagerCallback callback) {
        mCallback = callback;
    }

    /**
     * Returns null on an IOException or a non-successful response, and the loop treats null as the
     * end.
     */
    private Pager<T> getData(int offset, int limit) {
        Pager<T> res = null;
        Response<Pager<T>> response;
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("limit", limit);
        try {
            response = mCallback.getNextPage(params);
            if (response.isSuccessful()) {
                res = response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    public List<T> getAllItems() {
        List<T> list = new ArrayList<>();
        int total = 100; // initial value, replaced by the total reported by the first page
        int limit = MAX_LIMIT;
        // The offset grows by the limit the previous page reported. With total 45 and limit 20,
        // the offsets are 0, 20 and 40.
        for(int offset = 0; offset < total; offset += limit) {
            Pager<T> p = getData(offset, limit);
            if(p == null || p.items == null || p.items.isEmpty())
                break; // if we have no items already, or response error happens, then stop
            total = p.total; // actual total
            limit = p.limit; // limit reported by the server
            // Runs once per non-empty page, before the page is added to the full list.
            mCallback.onTempResult(p.items); // provide temp output
            list.addAll(p.items); // accumulate result list
        }
        return list;
    }

    public interface IPagerCallback<T> {
        Response<Pager<T>> getNextPage(Map<String, Object> params) throws IOException;
    }
    public static abstract class PagerCallback<T> implements IPagerCallback<T>{
        public void onTempResult(List<T> items) { }
    }

}
