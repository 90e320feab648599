/*
 * Orders AppData2 entries by descending rank, e.g. ranks 2 and 5 give 3, so the rank-5 entry sorts
 * first.
 */
package com.telvano.utils;

import java.util.Comparator;

class RankComparator implements Comparator<Object>{

	final AdApplication owner;
	RankComparator(AdApplication owner){
		this.owner = owner;
	}
	
	public int compareRank(AppData2 o1, AppData2 o2) {
		return - (o1.rank - o2.rank);
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareRank((AppData2)(arg0), (AppData2)(arg1));
	}
}
