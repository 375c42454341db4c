package com.dranonix.hydrology_video.util;

import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

/**
 * This part's name for the dp to pixel conversion: {@link BCLDensityUtil#dip2px}.
 */
public class DensityUtil extends BCLDensityUtil {
}
