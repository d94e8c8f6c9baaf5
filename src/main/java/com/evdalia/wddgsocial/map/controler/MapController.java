package com.evdalia.wddgsocial.map.controler;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.map.activity.LocationMapActivity;

/**
 * Description:地图逻辑交互处理
 */
public class MapController {

	/**
	 * Held only to tie this controller to its map screen; none of the methods shown use it.
	 */
	private LocationMapActivity mapActivity;

	public MapController(LocationMapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	/**
	 * 获取热门地理位置
	 * @param command 命令字
	 * @param params 参数
	 * @param networkCallback 回调接口
	 */
	public void getHotRecommendListData(String command, String params, NetworkCallback networkCallback) {
		// Runs asynchronously, and the result arrives through the callback.
		NetworkHelper.getInstance().postAsync(command, params, networkCallback);
	}
	/**
	 * 按固定的每度系数估算两点间的距离
	 */
	public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2){
		// Each coordinate difference is scaled by its own fixed factor, and the two are combined as
		// a hypotenuse. For example, 0.01 of longitude gives 950.8 and 0.01 of latitude gives 1112,
		// for a distance of about 1463.
		double longitudeDistance = Math.abs(longitude1-longitude2) * 95080;
		double latitudeDistance = Math.abs(latitude1-latitude2) * 111200;

		return Math.hypot(longitudeDistance, latitudeDistance);
	}

}
