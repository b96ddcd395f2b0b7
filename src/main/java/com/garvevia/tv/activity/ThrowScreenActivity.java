/*
 * The older name of the cast-device search screen, opened only by start2ThrowScreenActivity (from
 * the unused MainMyFragment). It is SearchTVActivity's screen, binding and behaviour; started
 * without extras it searches for devices with no video to send.
 */
package com.garvevia.tv.activity;

public class ThrowScreenActivity extends SearchTVActivity {
}
