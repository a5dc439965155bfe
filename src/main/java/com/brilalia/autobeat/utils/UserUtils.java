package com.brilalia.autobeat.utils;

/**
 * The user's details; the country comes from CountryUtils (getUserCountry).
 */
public class UserUtils extends CountryUtils {
}
