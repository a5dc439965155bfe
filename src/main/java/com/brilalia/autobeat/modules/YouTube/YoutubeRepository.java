/*
 * Fetches YouTube Data API results and turns them into TrackAdapter rows. A lookup by id or URL is
 * wrapped in an OperationBase and does no work until executeBlocking runs. Search and playlist
 * lookups run on the caller's thread. Each makes two requests: a list call that yields at most 30
 * video ids, then videos().list for those ids' contentDetails and statistics. The results are
 * matched by id through VideoDetails, converted with Converter.toSearchTrack, and wrapped in a
 * ListCursor that maps each row to a TrackAdapter.
 */
package com.brilalia.autobeat.modules.YouTube;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.ILogger;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.utils.UrlUtils;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YoutubeRepository {

  IModuleHost host;

  private final ILogger log;

  public YoutubeRepository(IModuleHost host, YouTube service) {
    this.host = host;
    this.service = service;
    this.log = host.getLogger();
  }

  YouTube service;

  private String getIdFromUrl(String url){
    return url.startsWith("https://youtu.be") ? UrlUtils.getPath(url) : UrlUtils.getParameterFromUrl(url,"v");
  }

  public OperationBase<TrackAdapter> findTrackByUrl(String url){
    return findTrackById(getIdFromUrl(url));
  }

  public OperationBase<TrackAdapter> findTrackById(String youtubeId){
    // Yields null on an IOException, on an empty item list or when Converter.toTrack returns null;
    // other exceptions are not caught and reach the caller of executeBlocking.
    return new OperationBase<TrackAdapter>() {
      @Override
      public TrackAdapter executeBlocking(Context ctx) {
        TrackAdapter result;

        try {
          // Define the API request for retrieving video details.
          YouTube.Videos.List videoRequest = service.videos().list("id, snippet, contentDetails");
          String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
          videoRequest.setKey(youtubeApiKey);
          videoRequest.setId(youtubeId);
          VideoListResponse response = videoRequest.execute();

          // Only the first video is converted
          for (Video searchResult : response.getItems()) {
            Schema_v1.Track track = Converter.toTrack(searchResult);

            result = track != null ?  new TrackAdapter(track) : null;
            return result;
          }
        } catch (IOException e) {
          // Logged through the host's logger rather than the cached log field; both come from the
          // same host.
          host.getLogger().e("There was an IO error: %s : %s", e.getCause(), e.getMessage());
        }

        return null;
      }
    };
  }

  /**
   * Per-request cap; both list methods read a single page, so each returns at most 30 tracks.
   */
  private static final long NUMBER_OF_VIDEOS_RETURNED = 30;

  public TypedCursor<TrackAdapter> searchTracksBlocking(String queryTerm) {
    // Returns null rather than an empty cursor, so callers have to handle both outcomes.
    if (service == null) {
     log.e("YoutubeAPI is not initialized");
      return null;
    }
    List<Schema_v1.Track> trackList = new ArrayList<>();
    TypedCursor<TrackAdapter> result;
    try {

      // Define the API request for retrieving search results.
      YouTube.Search.List search = service.search().list("id, snippet");

      // Set the developer key for non-authenticated requests.
      String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
      search.setKey(youtubeApiKey);
      search.setQ(queryTerm);

      // Restrict the search results to only include videos.
      search.setType("video");

      // To increase efficiency, only retrieve the fields that the
      // application uses.
      String fields = "items(id/kind,id/videoId,snippet/title,snippet/publishedAt,snippet/thumbnails/high/url)";
      search.setFields(fields);
      search.setMaxResults(NUMBER_OF_VIDEOS_RETURNED);

      //Contains result video ids to ask for statistics
      List<String> idsToQuery = new ArrayList<String>();

      //Make a call to search API
      SearchListResponse searchResponse = search.execute();
      //Get result list
      List<SearchResult> searchResultList = searchResponse.getItems();

      // A null item list also gives null, while a non-null empty list goes on to an empty cursor.
      if (searchResultList == null) {
        log.e("nothing found for %s", queryTerm);
        return null;
      }

      // Add search result ids to list
      for(SearchResult r : searchResultList) {
        // Ids are collected in search order and later sent as one comma-separated id parameter.
        idsToQuery.add(r.getId().getVideoId());
      }

      //Request statistics for all search results
      YouTube.Videos.List query = service.videos().list("contentDetails, statistics");
      query.setKey(youtubeApiKey);
      //request statistics with comma separated ids enumeration
      query.setId(TextUtils.join(",", idsToQuery));
      //Statistics call
      VideoListResponse listResponse = query.execute();
      List<Video> videoListResult = listResponse.getItems();

      // map id and video details to have a handy instance for cross refference later
      HashMap<String, VideoDetails> details = new HashMap<>();
      // Details are keyed by video id; a searched id the statistics call does not return leaves
      // details.get null, and that null is passed to the converter.
      for (Video v: videoListResult) {
        VideoDetails d = VideoDetails.fromVideo(v);
        details.put(v.getId(), d);
      }

     // Iterates the original search results, so track order follows the search ranking rather than
     // the statistics response.
     for (SearchResult result1 : searchResultList){

        VideoDetails details1 = details.get(result1.getId().getVideoId());
        Schema_v1.SearchResultTrack track = Converter.toSearchTrack(result1, details1);
        trackList.add(track);
      }
    } catch (GoogleJsonResponseException e) {
      // Falls back to a generic message when the error response has no parsed details.
      if (e != null && e.getDetails() != null) {
        log.e("There was a service error: %s : %s", e.getDetails().getCode(), e.getDetails().getMessage());
      }else{
        log.e("There was a service error");
      }
    } catch (IOException e) {
      log.e("There was an IO error: %s : %s", e.getCause(), e.getMessage());
    } catch (Throwable t) {
      log.e("exception: %s", t);
    }


    // Reached after success or after any caught failure; after a failure the list holds only
    // tracks added before it, usually none, so errors give an empty cursor rather than null.
    EntityCursor<Schema_v1.Track> tracks = new ListCursor<Schema_v1.Track>(trackList, Schema_v1.Track.class);
    // Both search and playlist cursors are registered under SEARCH_URI, so observers of that URI
    // are notified for either.
    tracks.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);

    // Each stored Track is wrapped in a new TrackAdapter when the row is read through this cursor.
    EntityCursorConverter<Schema_v1.Track, TrackAdapter> cursor = new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(tracks) {
      @Override
      public TrackAdapter convert(Schema_v1.Track trackRaw) {
        return new TrackAdapter(trackRaw);
      }
    };
    result = cursor;

    return result;
  }



  public TypedCursor<TrackAdapter> getTrending() {

    // Trending is served from one fixed playlist, so it has the same 30-item limit and the same
    // null and empty-cursor outcomes as getPlaylistTracks.
    return getPlaylistTracks("PLFgquLnL59akA2PflFpeQG9L01VFg90wS");
  }

  public TypedCursor<TrackAdapter> getPlaylistTracks(String playlistId) {
    if (service == null) {
      log.e("YoutubeAPI is not initialized");
      return null;
    }
    List<Schema_v1.Track> trackList = new ArrayList<>();
    TypedCursor<TrackAdapter> result;
    try {

      // Define the API request for retrieving playlist items.
      YouTube.PlaylistItems.List playlistItems = service.playlistItems().list("id, snippet, contentDetails");

      // To increase efficiency, only retrieve the fields that the
      // application uses.
      String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
      playlistItems.setKey(youtubeApiKey);
      playlistItems.setPlaylistId(playlistId);
      // nextPageToken and pageInfo are requested, but only this first page is read.
      String fields = "items(contentDetails/videoId,snippet/title,snippet/publishedAt,snippet/resourceId,snippet/thumbnails/high/url),nextPageToken,pageInfo";
      playlistItems.setFields(fields);
      playlistItems.setMaxResults(NUMBER_OF_VIDEOS_RETURNED);

      //Contains result video ids to ask for statistics
      List<String> idsToQuery = new ArrayList<>();

      //Make a call to playlist items API
      PlaylistItemListResponse playlistResponse = playlistItems.execute();
      //Get result list
      List<PlaylistItem> playlistItemsResultList = playlistResponse.getItems();

      if (playlistItemsResultList == null) {
        log.e("nothing found for list %s", playlistId);
        return null;
      }

      // Add playlist item video ids to list
      for(PlaylistItem r : playlistItemsResultList) {
        // A playlist item's video id comes from contentDetails, whereas a search result's comes
        // from getId().getVideoId().
        idsToQuery.add(r.getContentDetails().getVideoId());
      }

      //Request statistics for all playlist items
      YouTube.Videos.List query = service.videos().list("contentDetails, statistics");
      query.setKey(youtubeApiKey);
      //request statistics with comma separated ids enumeration
      query.setId(TextUtils.join(",", idsToQuery));
      //Statistics call
      VideoListResponse listResponse = query.execute();
      // Statistics are fetched in one call for every id on the page, as in the search path.
      List<Video> videoListResult = listResponse.getItems();

      // map id and video details to have a handy instance for cross refference later
      HashMap<String, VideoDetails> details = new HashMap<>();
      for (Video v: videoListResult) {
        VideoDetails d = VideoDetails.fromVideo(v);
        details.put(v.getId(), d);
      }

      // Iterates the playlist items, so track order follows the playlist; an item whose id had no
      // statistics is converted with null details.
      for (PlaylistItem result1 : playlistItemsResultList){
        VideoDetails details1 = details.get(result1.getContentDetails().getVideoId());
        Schema_v1.SearchResultTrack track = Converter.toSearchTrack(result1, details1);

        trackList.add(track);
      }
    } catch (GoogleJsonResponseException e) {
      if (e != null && e.getDetails() != null) {
        log.e("There was a service error: %s : %s", e.getDetails().getCode(), e.getDetails().getMessage());
      }else{
        log.e("There was a service error");
      }
    } catch (IOException e) {
      log.e("There was an IO error: %s : %s", e.getCause(), e.getMessage());
    } catch (Throwable t) {
      log.e("exception: %s", t);
    }



    // As in the search path, a failure above leaves only the tracks gathered before it.
    EntityCursor<Schema_v1.Track> tracks = new ListCursor<Schema_v1.Track>(trackList, Schema_v1.Track.class);
    tracks.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);

    EntityCursorConverter<Schema_v1.Track, TrackAdapter> cursor = new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(tracks) {
      @Override
      public TrackAdapter convert(Schema_v1.Track trackRaw) {
        return new TrackAdapter(trackRaw);
      }
    };
    result = cursor;

    return result;
  }
}
