package com.brilalia.autobeat.utils;

/**
 * Has no members.
 */
public class CountryUtils
{
}
