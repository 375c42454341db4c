/*
 * Receives completed asynchronous device requests from the message callback controller and turns
 * each JSON reply into a callback result or cached device state. Each request kind stores a
 * pending task handle in the base class; MessageNotify compares the incoming reference against
 * those handles to pick the branch, stops that task through BusinessController, and resets the
 * handle to -1 so it cannot match again. Replies share one shape: a numeric "ret" where 0 means
 * success and a "content" object carrying the payload. Some branches only update inherited state
 * such as channel audio parameters, ability flags or the face library list, and a few re-issue
 * their own request to page or loop through remaining data.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.FaceLibraryInfo;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles incoming message notifications and routes each response to its
 * matching callback.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener
{
	/**
	 * Static, so it is shared by every instance. Set to true after either ability-enable reply has
	 * been processed, including when ret is nonzero. It stays unchanged when the reply is empty or
	 * fails to parse.
	 */
	public static boolean isGetRecordEnable;

	/**
	 * Called with the handle of the finished task and its text reply; bodyMaxLen and myaction are
	 * not read here. Only one branch of the first if/else chain can match a given reference. Most
	 * branches stop the task and clear the handle before any parsing, so the handle is released
	 * even when the reply is empty or malformed.
	 */
	@Override
    public void MessageNotify(long myReference, String response, int bodyMaxLen, int myaction)
    {
		// Pattern used by every branch: the stored handle equals myReference only while that
		// request is pending, because it is set to -1 once its reply has been handled.
		if (getGetChannelNumFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
			setGetChannelNumFd(-1);
			// An empty or null reply is treated like a failed request; the callback gets the error
			// code and no parsing is attempted.
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// saveHostInfo must run before the callback, because the count passed to
					// onSuccess is read back from state that it fills in from "content".
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetChannelNumCallback().onSuccess(getiChannelCount());
					return;
				}
				else
                {
					getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetWgVersionFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
			setGetWgVersionFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// Same order as the channel-count branch: content is cached first, then the
					// version is read back through the getter.
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetDeviceWgVersionCallBack().onSuccess(getWgVersion());
					return;
				}
				else
				{
					getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetKernelVersionFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
			setGetKernelVersionFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// The kernel version string is read from the cached host info after
					// saveHostInfo, so an empty or null value here reflects what the device sent.
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetDeviceKernelVersionCallBack().onSuccess(getStrKernelVersion());
					return;
				}
				else
                {
					getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetDeviceInfoFd() == myReference)
		{
			// This branch only refreshes cached host info; no callback is invoked on any outcome,
			// so callers that need notice must watch the cached state instead.
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetDeviceInfoFd(-1);
			if (response == null || "".equals(response))
			{
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") != 0)
				{
					return;
				}
				// "content" is optional here; a success reply without it leaves the cached host
				// info untouched.
				if (jsonObject.has("content"))
				{
					saveHostInfo((JSONObject) jsonObject.get("content"));
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else if (myReference == getSetAlarmOutFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetAlarmOutFd(-1);
			if (response == null || "".equals(response))
			{
				getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				BCLLog.e("buf == null || buf.equals('')");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				// A reply without "ret" produces no callback at all; only a present "ret" leads to
				// onSuccess (0) or onError (any other value).
				if (jsonObject.has("ret"))
				{
					int ret=jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSetAlarmOutCallback().onSuccess();
					}
					else
                    {
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (myReference == getGetAudioSampleRatefd())
		{
			// Audio sample rate replies arrive one batch at a time; this branch writes the
			// parameters into the device-level fields or the matching channel entries, then
			// decides whether to request again.
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetAudioSampleRatefd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				int ret=jsonObject.getInt("ret");
				if (ret == 0)
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					// Each element of "audiolist" holds ch_no, bits_per_sample, achannels and
					// samples_per_sec for one channel.
					JSONArray audioListArray = contentJsonObject.getJSONArray("audiolist");
					for (int i = 0; i < audioListArray.length(); i++)
					{
						JSONObject audioJsonObject = (JSONObject) audioListArray.get(i);
						int iChannelNo = audioJsonObject.getInt("ch_no");
						// Only the very first element with ch_no 0 goes to the else branch and
						// sets device-wide audio values; every other element is matched to a
						// channel entry.
						if (iChannelNo != 0 || i != 0)
						{
							TDChannelAuth channelAuth;
							// Linear search for the channel whose iNum equals ch_no - 1, skipping
							// null entries; for example ch_no 3 matches the entry with iNum 2. If
							// the iterator runs out, channelAuth ends as null.
							Iterator<TDChannelAuth> it = getChannelAuthList().iterator();
							do {
								if(!it.hasNext())
								{
									channelAuth = null ;
									break;
								}
								channelAuth=it.next();
							}while (channelAuth == null||channelAuth.getiNum() != (iChannelNo - 1));
							
							// Elements naming a channel that is not in the list are skipped
							// without error.
							if (channelAuth == null)
							{
								continue;
							}
							else
                            {
								channelAuth.setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
								channelAuth.setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
								channelAuth.setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							}
						}
						else
						{
							setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
							setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
							setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							// With a single-element list the device-level values are also copied
							// into the list entry at index iChannelNo, which is 0 on this path, so
							// the first channel gets the same parameters.
							if (audioListArray.length() == 1)
                            {
								getChannelAuthList().get(iChannelNo).setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
								getChannelAuthList().get(iChannelNo).setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
								getChannelAuthList().get(iChannelNo).setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							}
						}
					}
				}
				else
                {
					// A nonzero ret resets both counters, which ends the loop below because no
					// further request is issued.
					setGetAudioSampleRateCurCounts(0);
					setGetAudioSampleRateCounts(0);
					return;
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
				return;
			}
			// The current and total counters decide whether another getAudioSampleRate request is
			// sent. When they are equal both are zeroed so the next round starts fresh; otherwise
			// the request is issued again and this branch runs once more on its reply.
			if (getGetAudioSampleRateCurCounts() == getGetAudioSampleRateCounts())
			{
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
			}
			else
				getAudioSampleRate();
		}
		else if (myReference == getGetDevAbilityEnableFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetDevAbilityEnableFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				int ret=jsonObject.getInt("ret");
				if (ret == 0)
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					// value_list and id_list are parallel arrays: element i of id_list names the
					// ability and element i of value_list is its value. The loop length comes from
					// value_list, so id_list must be at least as long or getInt throws and the
					// flag below is not set.
					JSONArray valueArray=contentJsonObject.getJSONArray("value_list"),idArray=contentJsonObject.getJSONArray("id_list");
					for (int i = 0; i < valueArray.length(); i++)
					{
						// optInt yields 0 for a value that is not a number, so such an ability is
						// recorded as 0 instead of aborting the whole reply.
						setDevEnable(idArray.getInt(i),valueArray.optInt(i));
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				return;
			}
            isGetRecordEnable=true;
		}
        else if (myReference == getGetP2PDevAbilityEnableCallBackFd())
        {
            // Same parsing as the branch above, plus an optional onFinish notification. onFinish
            // is sent for an empty reply, a parsed success and a parse failure; when ret is
            // nonzero it is not sent but the flag below is still set.
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetP2PDevAbilityEnableCallBackFd(-1);
            if (response == null || "".equals(response))
            {
                BCLLog.e("buf == null ");
                // The callback may be unset, so each use is guarded by a null check.
                if (null != getGetP2PHostEnableAbilityCallBack())
                {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                int ret=jsonObject.getInt("ret");
                if (ret == 0)
                {
                    JSONObject contentJsonObject=jsonObject.getJSONObject("content");
                    JSONArray valueArray=contentJsonObject.getJSONArray("value_list"),idArray=contentJsonObject.getJSONArray("id_list");
                    for (int i = 0; i < valueArray.length(); i++)
                    {
                        setDevEnable(idArray.getInt(i),valueArray.optInt(i));
                    }
                    if (null != getGetP2PHostEnableAbilityCallBack())
                    {
                        getGetP2PHostEnableAbilityCallBack().onFinish();
                    }
                }
            } catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                if (null != getGetP2PHostEnableAbilityCallBack())
                {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            isGetRecordEnable=true;
        }
		else if (myReference == getGetChannelIntelAlarmFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetChannelIntelAlarmFd(-1);
			// Every failure path in this branch reports TD_HTTPS_DATA_ERROR to the channel-list
			// callback, guarded against a null callback.
			if (response == null || "".equals(response))
			{
				BCLLog.e("getGetChannelIntelAlarmFd buf == null");
                if (null != getGetChannelAuthListCallBack())
                {
					getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				return;
			}
			JSONObject jsonObject;
			JSONObject jsonArray;
			JSONArray stateJsonArray;
            TDChannelAuth channelAuth = null;
			try
			{
				jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
                {
					jsonArray = jsonObject.getJSONObject("content");
					if (null == jsonArray)
					{
						BCLLog.e("getGetChannelIntelAlarmFd content == null");
						return;
					}
					stateJsonArray = jsonArray.getJSONArray("state");
					if (null == stateJsonArray)
					{
						BCLLog.e("getGetChannelIntelAlarmFd stateJsonArray == null");
						return;
					}
					
					// For each channel in the list, the intelligent-alarm flag is taken from
					// "state" at position iNum - 1; for example iNum 1 reads state[0]. Channels
					// with iNum beyond the array length keep their previous flag, and null entries
					// are skipped.
					for (int i = 0; i < getChannelAuthList().size(); i++)
					{
						channelAuth=getChannelAuthList().get(i);
						if (channelAuth == null)
						{
							continue;
						}
						if (channelAuth.getiNum() - 1 < stateJsonArray.length())
						{
							// The element is cast to Integer, so the entries of "state" must be
							// JSON integers.
							channelAuth.setEnableIntelAlarm((Integer)stateJsonArray.get(channelAuth.getiNum() - 1));
						}
					}
					
                    if (null != getGetChannelAuthListCallBack())
                    {
						// The whole channel list is handed back once all entries have been
						// updated.
						getGetChannelAuthListCallBack().onSuccess(getChannelAuthList());
					}
				}
				else
                {
                    if (null != getGetChannelAuthListCallBack())
                    {
						getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
                if (null != getGetChannelAuthListCallBack())
                {
					getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				e.printStackTrace();
				return;
			}
		}
		else if (myReference == getSet3DPointFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSet3DPointFd(-1);
			// Here the empty-reply check sits inside the try, unlike earlier branches, with the
			// same effect: one onError and an early return.
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null || buf.equals('')");
					getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				// A reply without "ret" yields no callback.
				if (jsonObject.has("ret"))
				{
					int ret =jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSet3DPointCallBack().onSuccess(ret);
					}
					else if (ret ==-1)
					{
						ret = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(ret);
					}
					else if (ret ==-2)
					{
						ret =TDMessageCode.TD_DEFAULT_ERROR.getValue();
						getSet3DPointCallBack().onError(ret);
					}
					else
                    {
						ret = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(ret);
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSetCruiseFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetCruiseFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null || buf.equals('')");
					getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				// Unlike the 3D point branch, a missing "ret" is reported as TD_DEFAULT_ERROR, and
				// every nonzero ret collapses to that same code.
				if (jsonObject.has("ret"))
				{
					int ret =jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSetCruiseCallBack().onSuccess(ret);
					}
					else
					{
						getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}
				else
				{
					getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if(myReference == getImageDownloadFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setImageDownloadFd(-1);
			if (response == null || "".equals(response)) {
				BCLLog.e("buf == null || buf.equals('')");
				getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// Only the success path reads "content"; pic_path is required, while md5_num comes
				// from optString and so is an empty string when absent.
				if (ret == 0) 
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					String strPicPath = contentJsonObject.getString("pic_path");
					String strMd5Num = contentJsonObject.optString("md5_num");
					getDownloadCallBack().onSuccess(ret, strMd5Num, strPicPath);
				} else {
					// A nonzero ret is still delivered through onSuccess, with empty path and
					// checksum, so the receiver must test ret to tell the outcomes apart.
					getDownloadCallBack().onSuccess(ret, "", "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (myReference == getSelfTestFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSelfTestFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// On success the device is logged off before the callback runs, so the receiver
				// sees the device already logged off.
				if (ret == 0)
				{
					logoffDevice();
					getSelfTestOrRestartCallBack().onSuccess(ret);
				}
				else
				{
					ret =  BusinessController.getInstance().getLastErrorCode();
					getSelfTestOrRestartCallBack().onError(ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSynchronizeFd()) {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSynchronizeFd(-1);
			try
			{
				if (response == null || "".equals(response)) {
					BCLLog.e("MessageNotify buf == null");
					getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// The returned ret is 0 on success; any other ret is replaced by
				// BusinessController's last error code before reporting.
				if (ret == 0) {
					getTimeAndZoneCallBack().onSuccess(ret);
				}
				else {
					ret =  BusinessController.getInstance().getLastErrorCode();
					getTimeAndZoneCallBack().onError(ret);
				}
			} catch (JSONException e) {
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getGetUserMangeFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetUserMangeFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// A fresh list is built for each reply, so the callback always gets only the
					// users in this response.
					List<UserManagementParam> userManagementParamList=new ArrayList<>();
					JSONObject contentJsonObject = jsonObject.getJSONObject("content");
					JSONArray userJsonArray= contentJsonObject.getJSONArray("UserInfo");
					JSONObject userJsonObject;
					UserManagementParam userManagementParam;
					// Each UserInfo element needs name, password and auth; a missing key throws
					// and the whole reply is reported as a data error. Every entry starts
					// unselected.
					for (int i = 0; i < userJsonArray.length(); i++)
					{
						userManagementParam=new UserManagementParam();
						userJsonObject = (JSONObject) userJsonArray.get(i);
						
						userManagementParam.setUsername(userJsonObject.getString("name"));
						userManagementParam.setPassword(userJsonObject.getString("password"));
						userManagementParam.setAuth(userJsonObject.getInt("auth"));
						userManagementParam.setSelect(false);
						userManagementParamList.add(userManagementParam);
					}
					getGetUserManegeCallBack().onSuccess(userManagementParamList);
				}
				else
                {
					int ret =  BusinessController.getInstance().getLastErrorCode();
					getGetUserManegeCallBack().onError(ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSetUserMangeFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetUserMangeFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					// Every outcome reports the user-management command that was pending, so the
					// receiver knows which operation finished.
					getSetUserManegeCallBack().onError(getUserManageCMD(), TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}

				JSONObject jsonObject = new JSONObject(response);
				int ret =  jsonObject.getInt("ret");
                if (ret == 0)
				{
					getSetUserManegeCallBack().onSuccess(getUserManageCMD());
				}
				else if (getUserManageCMD()==TDConstants.UserManageCMD.USER_ADD) {
					getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
				else
				{
					ret =  BusinessController.getInstance().getLastErrorCode();
					getSetUserManegeCallBack().onError(getUserManageCMD(),ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getGetFaceLibAndEnableFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetFaceLibAndEnableFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null");
					getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					JSONObject jsonObject2 = jsonObject.getJSONObject("content");
					// iResult inside "content" is a second status level; only 0 carries library
					// data, and both -2 and other values report TD_SDK_SETTING_FACE_NOT_SUPPORT.
					int iResult = jsonObject2.getInt("iResult");
					if (iResult == 0) {
						int iCount = jsonObject2.getInt("iCount");
						int iTotal = jsonObject2.getInt("iTotal");
						// The three arrays are parallel and are read up to iCount entries, so each
						// must hold at least iCount elements. The entries must be an integer id
						// and two strings or the casts fail.
						JSONArray libIDJsonArray=jsonObject2.getJSONArray("libIdList");
						JSONArray libNameJsonArray=jsonObject2.getJSONArray("libNameList");
						JSONArray libTextJsonArray=jsonObject2.getJSONArray("libTextList");
						
						FaceLibraryInfo info;
						for (int i = 0; i < iCount; i++)
						{
							info = new FaceLibraryInfo();
							info.setLibId((Integer) libIDJsonArray.get(i));
							info.setLibName((String)libNameJsonArray.get(i));
							info.setLibText((String) libTextJsonArray.get(i));
							// Entries are appended to the inherited list, so pages accumulate
							// across repeated requests in one fetch.
							getFaceLibraryInfoList().add(info);
						}
						// Libraries are fetched in pages of 20; request the next page while more remain
						setFaceLibIndex(getFaceLibIndex()+20);
						// For iTotal 45 the index goes 0 to 20 and page 20 is requested, then 40
						// and page 40 is requested, then 60 which is not below 45 so it resets to
						// 0. Three replies arrive in all. With iTotal at most 20 there is only
						// ever one request.
						if (iTotal > 20 && getFaceLibIndex() < iTotal) {
							getFaceLibListAndEnable(getFaceLibIndex());
						}else {
							setFaceLibIndex(0);
						}
					} else if (iResult == -2) {
						getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
					}else {
						getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
					}
				}
				else
                {
					 int ret =BusinessController.getInstance().getLastErrorCode();
					getGetFaceLibListCallBack().onError(ret);
					return;
				}
				// Reached after each page of a successful reply, so the callback may run several
				// times during one paged fetch, each time with the list accumulated so far.
				getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
        // Starts a separate if chain, so it is tested after the chain above whenever that branch
        // did not return early.
        if (myReference == getAddFaceLibFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setAddFaceLibFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("content");
                    int iResult = jsonObject2.getInt("iResult");
                    if (iResult == 0)
                    {
                        getAddFaceLibListCallBack().onSuccess(iResult);
                    }
                    else
                    {
                        int ret = TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue();
                        getAddFaceLibListCallBack().onError(ret);
                    }
                }
                else
                {
                    // A nonzero ret reports BusinessController's last error code, while a nonzero
                    // iResult inside a successful reply reports TD_SDK_SETTING_FACE_NOT_SUPPORT.
                    int ret = BusinessController.getInstance().getLastErrorCode();
                    getAddFaceLibListCallBack().onError(ret);
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        }
        else if (myReference == getGetAlarmInCountFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetAlarmInCountFd(-1);
            if (response == null || "".equals(response))
            {
                BCLLog.e("buf == null ");
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    // As with the channel count, content is cached first so the alarm input count
                    // read through the getter reflects this reply.
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
                    setGetAlarmInCountFd(-1);
                    getGetP2PAlarmInCountCallback().onSuccess(getiAlarmInCount());
                }
                else
                {
                    getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());

                }
            } catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());

            }
            // Returns explicitly on every path, so nothing after this branch can run for an
            // alarm-input reply.
            return;
        }
        else if (myReference == getGetAlarmPushEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetAlarmPushEnableFd(-1);
            // All failures in the alarm push branches, whether from an empty reply, a nonzero ret
            // or a parse error, report the same TD_DEFAULT_ERROR code.
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // Only the integer 1 means enabled; any other value, such as 0 or 2, becomes
                    // false.
                    boolean enableFlag=content.getInt("enabled")==1;
                    getGetP2PAlarmPushEnableCallBack().onSuccess(enableFlag);
                }
                else
                {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetAlarmPushEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetAlarmPushEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    getSetP2PAlarmPushEnableCallBack().onSuccess();
                }
                else
                {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetOfflineAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetOfflineAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // Like push enable, offlineAlarmEnable is treated as on only when it equals 1.
                    boolean enableFlag= content.getInt("offlineAlarmEnable")==1;
                    getGetP2POffLineAlarmEnableCallBack().onSuccess(enableFlag);
                }
                else
                {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetOfflineAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetOfflineAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    getSetP2POffLineAlarmEnableCallBack().onSuccess();
                }
                else
                {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetfaceAlarmEnableIsShowFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetfaceAlarmEnableIsShowFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // Two status levels map to a boolean: ret 0 with iResult 0 gives true; iResult -2,
                // or ret -2 at the outer level, gives false; any other value reports
                // TD_DEFAULT_ERROR.
                int ret =jsonObject.getInt("ret");
                if (ret == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    int iResult = content.getInt("iResult");
                    if (iResult == 0) {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(true);
                    }
                    else if (iResult ==-2)
                    {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                    }
                    else
					{
						getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
                }
                else if (ret ==-2)
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                }
                else
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetP2PAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetP2PAlarmEnableFd(-1);
            if (response == null || "".equals(response))
            {
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                // ret -2 is passed straight through as the error code, while any other nonzero
                // value is replaced by BusinessController's last error code.
                int ret =  jsonObject.getInt("ret");
                int errorCode;
                if (ret == 0)
                {
                    getSetP2PAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    if(-2 == ret)
                        errorCode = ret;
                    else
                        errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSetP2PAlarmEnableCallBack().onError(errorCode);
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
            }
        }
        else if (myReference == getGetfaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetfaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // The raw "state" array is handed to the callback unparsed, so the receiver
                    // interprets its elements.
                    if (null == content)
                    {
                        getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                    else
                    {
                        JSONArray stateJsonArray=content.getJSONArray("state");
                        getGetP2PFaceAlarmEnableCallBack().onSuccess(stateJsonArray);
                    }
                }
                else
                {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetfaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetfaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when "ret" is missing or not numeric, so such a reply counts as
                // success here, unlike branches that call getInt.
                int ret = jsonObject.optInt("ret");
                if (ret == 0)
                {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());

                }
            } catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());

            }
        }
        else if (myReference == getGetChannelEnableConfigFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetChannelEnableConfigFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    getGetP2PChannelEnableConfigCallBack().onError(10086);
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // As with face alarm state, the "alarm_enable" array is passed to the callback
                    // unparsed.
                    JSONArray json=content.getJSONArray("alarm_enable");
                    getGetP2PChannelEnableConfigCallBack().onSuccess(json);
                }
                else
                {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetP2PFaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetP2PFaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // getInt is used here, so a missing "ret" goes to the catch and reports
                // TD_DEFAULT_ERROR; a nonzero ret reports BusinessController's last error code.
                int ret = jsonObject.getInt("ret");
                if (ret == 0)
                {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    ret =  BusinessController.getInstance().getLastErrorCode();
                    getSetP2PFaceAlarmEnableCallBack().onError(ret);
                }
            } catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetEasyDeviceInfoFd())
        {
            // This branch gives the caller the raw "content" object as a JSON string instead of
            // caching it through saveHostInfo.
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1);
            if (response == null || "".equals(response))
            {
                getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                    String strJson = contentJsonObject.toString();
                    getGetDeviceInfoCallBack().onSuccess(strJson);
                }else {
                    // A nonzero ret is forwarded unchanged as the error code, with no mapping to a
                    // TDMessageCode value.
                    getGetDeviceInfoCallBack().onError(ret);
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
            }
        }
    }
}
