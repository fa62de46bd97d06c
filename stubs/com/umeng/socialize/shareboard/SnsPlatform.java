// Stand-in for the share SDK's share-board platform entry (only a parameter type).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
