/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: the proof of a reward, handed over with it.
 */
package com.zhkg.yuntu;

public class AdRewardVerify {
}
