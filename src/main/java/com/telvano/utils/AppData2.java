/*
 * Holds one parsed splash ad entry and orders entries by ascending priority.
 */
package com.telvano.utils;

public class AppData2 implements Comparable<Object>{
    
    public String   imageUrl;
    public String   action;
    public String   packageName;
    public int      duration;
    public String[] filters;
    public String[] okLabels;
    public String[] closeLabels;
    public String[] tags;
    
    public int   rank;
    
    // default priority is 0
    public int priority = 0;
    
    public int comparePriority(AppData2 data){
    	// The difference is negative when this priority is lower, e.g. 1 against 3 gives -2, so
    	// Collections.sort puts lower priorities first.
    	return priority - data.priority;
    }
    
    @Override
    public int compareTo(Object o) {
    	return comparePriority((AppData2)(o));
    }
    
    public String campaignId;
    public String campaignName;
}
