/*
 * Stand-in for the ad mediation SDK's image loader under its older package name: the same as
 * utils.ImageLoader.
 */
package com.evnetia.star.util;

public class ImageLoader extends com.evnetia.star.utils.ImageLoader {
}
