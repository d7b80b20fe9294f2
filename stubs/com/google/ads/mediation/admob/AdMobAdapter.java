// Stand-in for AdMob's mediation adapter (AdMob is not served); MultiDelegate names only its class, on a path no job takes.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
