/*
 * Manual checks of VectorSpaceModel that log ranked results instead of asserting them. Two build
 * the same three-document example as a dense matrix and as a Corpus and query "new new times". The
 * others query the dense JSON model with the artist names of all stored tracks, and the sparse
 * JSON model with a weighted genre-tag list whose top document ids are mapped through a second
 * asset to station records.
 */
package com.brilalia.autobeat.utils.NL;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.StationAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.AssetUtils;
import com.brilalia.autobeat.utils.Datastructures.Vector;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Test {

    public static void testVectors() {
        TermFrequencyMatrix tfm = new TermFrequencyMatrix();

        // This header fixes the columns; each row below counts those six terms, e.g. doc1 holds
        // new, times and york.
        tfm.addHeader(new String[] { "angeles", "los", "new", "post", "times", "york" });

        tfm.addVector(new Vector("doc1", new double[] { 0, 0, 1, 0, 1, 1 }));
        tfm.addVector(new Vector("doc2", new double[] { 0, 0, 1, 1, 0, 1 }));
        tfm.addVector(new Vector("doc3", new double[] { 1, 1, 0, 0, 1, 0 }));

        VectorSpaceModel vsm = new VectorSpaceModel(tfm);
        // The query counts new 2 and times 1; divided by their matrix totals (2 each) they become
        // 1 and 0.5, and idf for both is log2(3/2).
        List<VectorSpaceModel.QueryResult> result = vsm.query("new new times");

        printResult(result);
    }

    public static void testDocument() {

        Corpus corpus = new Corpus();
        String sep = " ";
        corpus.add(new Document("doc1", "new york times", sep));
        corpus.add(new Document("doc2", "new york post", sep));
        // Corpus.getTerms sorts alphabetically, giving the same six columns as the testVectors
        // header and the same count rows, so both tests compute the same scores.
        corpus.add(new Document("doc3", "los angeles times", sep));

        VectorSpaceModel vsm = new VectorSpaceModel(corpus);
        List<VectorSpaceModel.QueryResult> result = vsm.query("new new times");

        printResult(result);

    }

    private static void printResult(List<VectorSpaceModel.QueryResult> results) {
        // Only the first five results, which query sorts by descending score, are logged.
        int limit = 5;
        int i = 0;
        for (VectorSpaceModel.QueryResult result : results) {
            Log.e("result %s - %f", result.docId, result.score);
            if (++i >= limit) {
                break;
            }
        }
    }

    public static void testIdfVectors() {
    }

    public static void testArtistNames() {

        // Reads every stored track; a null artist makes trim throw NullPointerException.
        TypedCursor<TrackAdapter> tc = MainRepository.Tracks.getAll().executeBlocking(AutobeatApp.getContext());
        List<TrackAdapter> tracks = tc.toList();

        List<String> artists = new ArrayList<>();
        for (TrackAdapter track : tracks) {
            String artist = track.getArtist().trim();
            Log.e("artist: %s", artist);
            artists.add(artist);
        }

        // All artist names form one query document, passed with '|' as its separator.
        String artistDoc = TextUtils.join("|", artists);

        TermFrequencyMatrix tfm = TermFrequencyMatrix.fromJsonFile();
        VectorSpaceModel vsm = new VectorSpaceModel(tfm);
        List<VectorSpaceModel.QueryResult> results = vsm.query(artistDoc, "|");
        printResult(results);
    }

    public static void testSparseVectorModel() {

        // Repeating a tag raises its count in the query vector, e.g. electronic outweighs rock;
        // splitting on ',' keeps multi-word tags such as deep house as single terms.
        String genreQuery = "electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,electronic,house,house,house,house,house,house,house,house,house,house,house,house,house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,deep house,indie,indie,indie,indie,indie,indie,indie,indie,indie,indie,disco,disco,disco,disco,disco,disco,disco,disco,disco,funk,funk,funk,funk,funk,funk,funk,techno,techno,techno,techno,techno,techno,soul,soul,soul,soul,soul,soul,nu disco,nu disco,nu disco,nu disco,nu disco,pop,pop,pop,pop,pop,outsider house,outsider house,outsider house,outsider house,outsider house,hip hop,hip hop,hip hop,hip hop,hip hop,dance,dance,dance,dance,dance,rock,rock,rock,rock,seen live,seen live,seen live,seen live,edm,edm,edm,edm,jazz,jazz,jazz,jazz,female vocalists,female vocalists,female vocalists,female vocalists,alternative,alternative,alternative,alternative,experimental,experimental,experimental,all,all,all,french house,french house,french house,80s,80s,80s,french,french,french,chillout,chillout,chillout,british,british,british,electropop,electropop,90s,90s,blues,blues,new york,new york,wap00rvavve,wap00rvavve,minimal,minimal,rnb,rnb,vapor,vapor,australian,australian,smooth jazz,smooth jazz,punk,punk,vocal house,vocal house,synth pop,synth pop,nu-disco,nu-disco,new wave,new wave,disco house,disco house,norwegian,norwegian,cole porter,cole porter,rap,guitar,belgian,fish go deep,synthpop,ambient,hardcore punk,funky house,hardcore,american,atlanta,nu jazz,electroclashhouse,acid jazz,korean,korean punk,german,alternative rock,progressive rock,psychedelic,krautrock,dubstep,indie pop,indie rock,dirty south,southern rap,gucci mane,black metal,polish,metal,progressive,under 2000 listeners,tech house,vocal jazz,soundtrack,italo disco,unknown,vaporwave,chill,french househouse,mistagged artist,mysterious,downtempo,trip-hop,future funk,future funkdance";

        SparseTermFrequencyMatrix tfm = SparseTermFrequencyMatrix.fromJsonFile();

        VectorSpaceModel vsm = new VectorSpaceModel(tfm);
        List<VectorSpaceModel.QueryResult> results = vsm.query(genreQuery, ",");

        // short_channel_ids.json maps the sparse model's integer vector ids to the ids stations
        // are stored under.
        String json = AssetUtils.loadJSON("short_channel_ids.json");

        Gson gson = new Gson();

        Type type = new TypeToken<Map<Integer, String>>(){}.getType();
        // The TypeToken gives Gson Integer keys, so lookups by a parsed int match.
        Map<Integer, String> shortIds = gson.fromJson(json, type);

        int limit = 5;
        int i = 0;

        for (VectorSpaceModel.QueryResult result : results) {
            Log.e("result %s - %f", result.docId, result.score);
            if (++i >= limit) {
                break;
            }
        }

        // The counter is reset so the station lookups cover the same top five.
        i = 0;
        for (VectorSpaceModel.QueryResult result : results) {
            // Each docId must parse as an integer or parseInt throws; an id absent from the map
            // passes null to getById.
            String longId = shortIds.get(Integer.parseInt(result.docId));

            StationAdapter station = LightDB.Stations.getById(longId, "ID:YTB").executeBlocking(AutobeatApp.getContext());

            if (station != null) {
                // A miss is logged rather than thrown, so one unknown id does not stop the loop.
                Log.e("station found: %s - %s", longId, station.getName());
            } else {
                Log.e("no station found for %s", longId);
            }
            if (++i >= limit) {
                break;
            }
        }
    }

}
