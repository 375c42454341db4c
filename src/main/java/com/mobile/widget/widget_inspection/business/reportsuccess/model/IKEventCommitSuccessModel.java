/*
 * Supplies the empty Model that the report-success presenter creates; it holds no state or
 * behaviour.
 */
package com.mobile.widget.widget_inspection.business.reportsuccess.model;

import com.mobile.widget.widget_inspection.business.reportsuccess.contract.IKEventCommitSuccessContract;

public class IKEventCommitSuccessModel implements IKEventCommitSuccessContract.Model
{
}
