/*
 * Wraps a public list, lst, of DailySolutionItemResult entries; null until assigned.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class DailySolutionResult {

    public List<DailySolutionItemResult> lst;

}
