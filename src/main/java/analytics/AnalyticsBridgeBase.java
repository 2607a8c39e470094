/*
 * Abstract base that ties both bridges to h5_2 and adds no members.
 */
package analytics;

import qa.h5_2;

public abstract class AnalyticsBridgeBase implements h5_2 {}
