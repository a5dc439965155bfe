package com.brilalia.autobeat.modules.Spotify.API.Adapter;

import java.util.List;

/**
 * One page of a Spotify paging object: the items, the total count and the page size.
 */
public class Pager<T> {
    public List<T> items;
    public int total;
    public int limit;
}
