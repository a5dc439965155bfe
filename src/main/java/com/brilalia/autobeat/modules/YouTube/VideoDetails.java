/*
 * Collects duration and engagement statistics from a fetched YouTube video. fromVideo is the only
 * way to build one: it always parses the duration, and it copies counts only when a statistics
 * block exists, leaving them null otherwise.
 */
package com.brilalia.autobeat.modules.YouTube;

import com.google.api.services.youtube.model.Video;

import java.math.BigInteger;

public class VideoDetails {
    public long durationMS;
    public BigInteger viewCount;
    public BigInteger dislikeCount;
    public BigInteger likeCount;
    public BigInteger favCount;
    public BigInteger commentCount;

    private VideoDetails() {
    }

    public static VideoDetails fromVideo(Video video)
    {
        VideoDetails details = new VideoDetails();
        details.durationMS = getDurationFromYT(video.getContentDetails().getDuration());
        if (video.getStatistics() != null) {
            details.viewCount = video.getStatistics().getViewCount();
            details.likeCount = video.getStatistics().getLikeCount();
            details.favCount = video.getStatistics().getFavoriteCount();
            details.dislikeCount = video.getStatistics().getDislikeCount();
            details.commentCount = video.getStatistics().getCommentCount();
        }
        return details;
    }
    /**
     * Parses an ISO 8601 duration, with an optional day part before the time part. For example, "PT4M13S"
     * gives 4*60000 + 13*1000 = 253000 ms.
     */
    public static long getDurationFromYT(String youtubeTimeString)
    {
        String time = youtubeTimeString.substring(2);
        long duration = 0L;
        int dayIndex = youtubeTimeString.indexOf('D');
        if (dayIndex != -1) {
            // With a day part, the count sits between P and D. For "P1DT2H" this adds 86400000 and
            // leaves "2H", which the loop turns into 7200000, giving 93600000 in total.
            duration += Long.parseLong(youtubeTimeString.substring(1, dayIndex)) * 86400000L;
            time = youtubeTimeString.substring(dayIndex + 1);
            if (time.startsWith("T")) {
                time = time.substring(1);
            }
        }

        // Units must stay in H, M, S order, because each match parses the text before its letter
        // and then cuts past it. For "PT1H5S" the hours read "1", the remainder becomes "5S", the
        // minutes are skipped and the seconds read "5".
        Object[][] indexs = new Object[][]{{"H", 3600},{"M", 60},{"S", 1}};

        for(int i = 0 ; i < indexs.length ; i++) {
            int index = time.indexOf((String) indexs[i][0]);
            if(index != -1) {
                String value = time.substring(0, index);
                duration += Integer.parseInt(value) * (int) indexs[i][1] * 1000;
                time = time.substring(value.length() + 1);
            }
        }

        return duration;
    }
}
