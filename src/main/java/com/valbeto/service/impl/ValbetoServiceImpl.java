/*
 * Manages Valbeto records and the results users submit against them. The existence checks before
 * enable, add and delete use ValbetoViewRepository, while full records are read and written
 * through ValbetoRepository. New records start disabled, enable sets the status, and only enabled
 * records can be fetched by getEnabled or receive submissions. submit stores a copy of the Valbeto
 * content with each result and allows one result per user, per Valbeto, per local day. Save
 * failures are rethrown as DBException.
 */
package com.valbeto.service.impl;

import com.valbeto.enums.ValbetoStatus;
import com.valbeto.exception.AuthException;
import com.valbeto.exception.DBException;
import com.valbeto.exception.ParameterException;
import com.valbeto.model.Valbeto;
import com.valbeto.model.ValbetoResult;
import com.valbeto.model.ValbetoView;
import com.valbeto.repository.ValbetoRepository;
import com.valbeto.repository.ValbetoResultRepository;
import com.valbeto.repository.ValbetoViewRepository;
import com.valbeto.service.ValbetoService;
import com.valbeto.util.ParameterCheckUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ValbetoServiceImpl implements ValbetoService {
	@Autowired
	ValbetoViewRepository valbetoViewRepository;
	
	@Autowired
	ValbetoRepository valbetoRepository;
	
	@Autowired
	ValbetoResultRepository valbetoResultRepository;

	@Override
	public List<ValbetoView> getList() {
		return valbetoViewRepository.findAll();
	}
	
	@Override
	public Valbeto get(String id) {
		ParameterCheckUtil.check(id);
		Optional<Valbeto> valbetoOpt = valbetoRepository.findById(id);
		// A missing id throws ParameterException rather than returning null.
		return valbetoOpt.orElseThrow(()->new ParameterException("找不到问卷"));
	}

	@Override
	public Void enable(String id, int status) {
		ParameterCheckUtil.check(id);
		// The status value is validated before the existence lookup, so an invalid status fails
		// even for an unknown id.
		ParameterCheckUtil.checkValbetoStatus(status);
		if (!valbetoViewRepository.findById(id).isPresent()) {
			throw new ParameterException("问卷不存在");
		}
		try{
			// The status is written directly by the repository's updateStatus call, which leaves
			// the name, content and dates untouched.
			valbetoRepository.updateStatus(status, id);
			return null;
		} catch(Exception e) {
			throw new DBException("数据库错误", e);
		}
	}

	@Override
	public Void add(String id, String name, String description, String content) {
		// Required fields are checked first, then the content format, then the lengths: 64
		// characters for id and name, 100 for description.
		ParameterCheckUtil.check(id, description, name, content);
		ParameterCheckUtil.checkValbetoContent(content);
		ParameterCheckUtil.checkLength(id, 64, "问卷id过长");
		ParameterCheckUtil.checkLength(name, 64, "问卷名称过长");
		ParameterCheckUtil.checkLength(description, 100, "问卷描述过长");
		Optional<ValbetoView> valbetoViewOpt = valbetoViewRepository.findById(id);
		// An id that is already present is rejected, so add never overwrites an existing record.
		if (valbetoViewOpt.isPresent()) {
			throw new ParameterException("问卷已存在");
		}
		// One Date instance fills both createDate and updateDate, so a new record's two dates are
		// equal.
		Date now = new Date();
		Valbeto valbeto = new Valbeto();
		valbeto.setId(id);
		valbeto.setName(name);
		valbeto.setDescription(description);
		// Every new record starts Disabled and must be switched on through enable before
		// getEnabled or submit accept it.
		valbeto.setStatus(ValbetoStatus.Disabled.getStatus());
		valbeto.setContent(content);
		valbeto.setCreateDate(now);
		valbeto.setUpdateDate(now);
		try{
			valbetoRepository.save(valbeto);
			return null;
		} catch(Exception e) {
			throw new DBException("数据库错误", e);
		}
	}

	@Override
	public Void update(String id, String name, String description, String content) {
		ParameterCheckUtil.check(id, name, content);
		ParameterCheckUtil.checkValbetoContent(content);
		ParameterCheckUtil.checkLength(id, 64, "问卷id过长");
		ParameterCheckUtil.checkLength(name, 64, "问卷名称过长");
		ParameterCheckUtil.checkLength(description, 100, "问卷描述过长");
		// The stored record is loaded and only its name, description, content and updateDate
		// change, so status and createDate keep their saved values.
		Optional<Valbeto> valbetoOpt = valbetoRepository.findById(id);
		if (!valbetoOpt.isPresent()) {
			throw new ParameterException("问卷不存在");
		}
		Valbeto valbeto = valbetoOpt.get();
		valbeto.setName(name);
		valbeto.setDescription(description);
		valbeto.setContent(content);
		valbeto.setUpdateDate(new Date());
		try{
			valbetoRepository.save(valbeto);
			return null;
		} catch(Exception e) {
			throw new DBException("数据库错误", e);
		}
	}

	@Override
	public Void delete(String id) {
		Optional<ValbetoView> valbetoViewOpt = valbetoViewRepository.findById(id);
		if (!valbetoViewOpt.isPresent()) {
			throw new ParameterException("问卷不存在");
		}
		try{
			// The row deleted is the one found through ValbetoViewRepository just above.
			valbetoViewRepository.delete(valbetoViewOpt.get());
			return null;
		} catch(Exception e) {
			throw new DBException("数据库错误", e);
		}
	}

	@Override
	public Valbeto getEnabled(String id) {
		ParameterCheckUtil.check(id);
		Optional<Valbeto> valbetoOpt = valbetoRepository.findById(id);
		Valbeto valbeto = valbetoOpt.orElseThrow(()->new ParameterException("问卷不存在"));
		// A disabled record throws the same message as a missing one, so callers cannot tell the
		// two apart.
		if (valbeto.getStatus() != ValbetoStatus.Enabled.getStatus()) {
			throw new ParameterException("问卷不存在");
		}
		return valbeto;
	}

	@Override
	public Void submit(String id, String result, String userName) {
		ParameterCheckUtil.check(userName);
		// getEnabled checks the id and rejects unknown or disabled records before any result
		// lookup runs.
		Valbeto valbeto = getEnabled(id);
		// The day is taken in the server's default zone, and a second submit by the same user for
		// the same Valbeto on that day fails with AuthException.
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		Optional<ValbetoResult> valbetoResultOpt = valbetoResultRepository.findByValbetoIdAndUserNameAndSubmitDate
				(valbeto.getId(), userName, today);
		if (valbetoResultOpt.isPresent()) {
			throw new AuthException("今日问卷已经提交");
		}
		// The result is validated against the current content only after the duplicate check, so a
		// repeat submission fails on the date rule even when its result is malformed.
		ParameterCheckUtil.checkValbetoResult(valbeto.getContent(), result);
		ValbetoResult valbetoResult = new ValbetoResult();
		valbetoResult.setId(null);
		valbetoResult.setValbetoId(valbeto.getId());
		// The content is copied into the result, so the stored answer keeps the content it was
		// checked against even if update later changes the Valbeto.
		valbetoResult.setContent(valbeto.getContent());
		valbetoResult.setResult(result);
		valbetoResult.setUserName(userName);
		valbetoResult.setSubmitDate(today);
		try{
			valbetoResultRepository.save(valbetoResult);
			return null;
		} catch(Exception e) {
			throw new DBException("数据库错误", e);
		}
	}
}
