/*
 * Empty model with no data or calls; the presenter only creates it.
 */
package com.example.hydrology_judgement.business.success.model;

import com.example.hydrology_judgement.business.success.contract.HJJudgeCommitSuccessContract;

public class HJJudgeCommitSuccessModel implements HJJudgeCommitSuccessContract.Model{
}
