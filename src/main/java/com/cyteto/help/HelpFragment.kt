package com.cyteto.help

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView
import com.elvovel.view.CustomView
import databinding.HelpBinding
import extensions.setOnClick
import help.BaseBindingFragment
import help.HelpAction
import help.HelpLifecycleCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

public class HelpFragment : BaseBindingFragment<HelpBinding>() {
  val viewModel: HelpViewModel by viewModels()

  public override fun bindObservers() {
    val effects = viewModel.effects.receiveAsFlow()
    val owner = viewLifecycleOwner
    // Effects are only handled while the view is at least started.
    owner.lifecycleScope.launch {
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        effects.collect { effect ->
          when (effect) {
            HelpEffect.NavigateBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            HelpEffect.OpenCallUs -> HelpAction(this@HelpFragment, 1)()
            HelpEffect.OpenEmail -> HelpAction(this@HelpFragment, 2)()
            HelpEffect.OpenRefundPolicy -> HelpAction(this@HelpFragment, 3)()
            HelpEffect.OpenTermsAndCondition -> HelpAction(this@HelpFragment, 4)()
            HelpEffect.OpenFaq -> HelpAction(this@HelpFragment, 5)()
            HelpEffect.OpenRentalPolicy -> HelpAction(this@HelpFragment, 6)()
            HelpEffect.OpenEmergencyContacts -> HelpAction(this@HelpFragment, 8)()
            HelpEffect.OpenWhatsApp -> HelpAction(this@HelpFragment, 10)()
            else -> Unit
          }
        }
      }
    }

    // The tutorial video's states
    owner.lifecycleScope.launch { HelpLifecycleCollector(owner, viewModel.uiState, this@HelpFragment).collect() }

    viewBinding.back.setOnClick {
      viewModel.onEvent(HelpEvent.OnBackClicked)
    }

    viewBinding.useCarText.setOnClick {
      HelpAction(this, 7)()
    }

    viewBinding.callUs.setOnClick {
      viewModel.onEvent(HelpEvent.OnCallUsClicked)
    }

    viewBinding.emailUs.setOnClick {
      viewModel.onEvent(HelpEvent.OnEmailUsClicked)
    }

    viewBinding.whatsApp.setOnClick {
      viewModel.onEvent(HelpEvent.OnWhatsAppClicked)
    }

    viewBinding.refundPolicy.setOnClick {
      viewModel.onEvent(HelpEvent.OnRefundPolicyClicked)
    }

    viewBinding.termsAndConditions.setOnClick {
      viewModel.onEvent(HelpEvent.OnTermsClicked)
    }

    viewBinding.faq.setOnClick {
      viewModel.onEvent(HelpEvent.OnFaqClicked)
    }

    viewBinding.version.setOnClick {
      viewModel.onEvent(HelpEvent.OnVersionClicked)
    }

    viewBinding.emergencyContacts.setOnClick {
      viewModel.onEvent(HelpEvent.OnEmergencyContactsClicked)
    }

    viewBinding.rentalPolicy.setOnClick {
      viewModel.onEvent(HelpEvent.OnRentalPolicyClicked)
    }
  }

  public override fun createBinding(): ViewBinding {
    val view = layoutInflater.inflate(2131427419, null, false)
    var missingId: Int
    missingId = 2131230885
    val back = ViewBindings.findChildViewById<CustomImageView>(view, 2131230885)
    if (back != null) {
      missingId = 2131230940
      if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131230940) != null) {
        missingId = 2131230941
        if (ViewBindings.findChildViewById<CustomImageView>(view, 2131230941) != null) {
          missingId = 2131230943
          val callUs = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131230943)
          if (callUs != null) {
            missingId = 2131230944
            if (ViewBindings.findChildViewById<CustomImageView>(view, 2131230944) != null) {
              missingId = 2131230945
              if (ViewBindings.findChildViewById<TextViewRegular>(view, 2131230945) != null) {
                missingId = 2131230946
                if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131230946) != null) {
                  missingId = 2131230947
                  if (ViewBindings.findChildViewById<CustomView>(view, 2131230947) != null) {
                    missingId = 2131230948
                    if (ViewBindings.findChildViewById<CustomView>(view, 2131230948) != null) {
                      missingId = 2131231189
                      if (ViewBindings.findChildViewById<CustomImageView>(view, 2131231189) != null) {
                        missingId = 2131231190
                        val emergencyContacts2 = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131231190)
                        if (emergencyContacts2 != null) {
                          missingId = 2131231193
                          if (ViewBindings.findChildViewById<CustomImageView>(view, 2131231193) != null) {
                            missingId = 2131231196
                            if (ViewBindings.findChildViewById<TextViewRegular>(view, 2131231196) != null) {
                              missingId = 2131231197
                              if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131231197) != null) {
                                missingId = 2131231198
                                if (ViewBindings.findChildViewById<CustomView>(view, 2131231198) != null) {
                                  missingId = 2131231199
                                  if (ViewBindings.findChildViewById<CustomView>(view, 2131231199) != null) {
                                    missingId = 2131231255
                                    val faqText = ViewBindings.findChildViewById<TextViewMedium>(view, 2131231255)
                                    if (faqText != null) {
                                      missingId = 2131231312
                                      val headerTitle = ViewBindings.findChildViewById<TextViewMedium>(view, 2131231312)
                                      if (headerTitle != null) {
                                        missingId = 2131231492
                                        if (ViewBindings.findChildViewById<TextViewRegular>(view, 2131231492) != null) {
                                          missingId = 2131231541
                                          val rentalPolicy = ViewBindings.findChildViewById<TextViewMedium>(view, 2131231541)
                                          if (rentalPolicy != null) {
                                            missingId = 2131231829
                                            val termsAndConditionsText = ViewBindings.findChildViewById<TextViewMedium>(view, 2131231829)
                                            if (termsAndConditionsText != null) {
                                              missingId = 2131231863
                                              if (ViewBindings.findChildViewById<CustomImageView>(view, 2131231863) != null) {
                                                missingId = 2131232130
                                                val useCarText = ViewBindings.findChildViewById<TextViewMedium>(view, 2131232130)
                                                if (useCarText != null) {
                                                  missingId = 2131232193
                                                  if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131232193) != null) {
                                                    missingId = 2131232211
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131232211) != null) {
                                                      missingId = 2131232370
                                                      if (ViewBindings.findChildViewById<CustomView>(view, 2131232370) != null) {
                                                        missingId = 2131232371
                                                        if (ViewBindings.findChildViewById<CustomView>(view, 2131232371) != null) {
                                                          missingId = 2131232372
                                                          if (ViewBindings.findChildViewById<CustomView>(view, 2131232372) != null) {
                                                            missingId = 2131232373
                                                            if (ViewBindings.findChildViewById<CustomView>(view, 2131232373) != null) {
                                                              missingId = 2131232374
                                                              if (ViewBindings.findChildViewById<CustomView>(view, 2131232374) != null) {
                                                                missingId = 2131232375
                                                                if (ViewBindings.findChildViewById<CustomView>(view, 2131232375) != null) {
                                                                  missingId = 2131232376
                                                                  if (ViewBindings.findChildViewById<CustomView>(view, 2131232376) != null) {
                                                                    missingId = 2131232377
                                                                    if (ViewBindings.findChildViewById<CustomView>(view, 2131232377) != null) {
                                                                      missingId = 2131232378
                                                                      if (ViewBindings.findChildViewById<CustomView>(view, 2131232378) != null) {
                                                                        missingId = 2131232379
                                                                        if (ViewBindings.findChildViewById<CustomView>(view, 2131232379) != null) {
                                                                          missingId = 2131232380
                                                                          if (ViewBindings.findChildViewById<CustomView>(view, 2131232380) != null) {
                                                                            missingId = 2131232381
                                                                            if (ViewBindings.findChildViewById<CustomView>(view, 2131232381) != null) {
                                                                              missingId = 2131232382
                                                                              if (ViewBindings.findChildViewById<CustomView>(view, 2131232382) != null) {
                                                                                missingId = 2131232427
                                                                                val whatsAppUs = ViewBindings.findChildViewById<com.elvovel.vsl.ConstraintLayout>(view, 2131232427)
                                                                                if (whatsAppUs != null) {
                                                                                  missingId = 2131232437
                                                                                  val whatsAppUsText = ViewBindings.findChildViewById<TextViewMedium>(view, 2131232437)
                                                                                  if (whatsAppUsText != null) {
                                                                                    return HelpBinding(view as ConstraintLayout, back, callUs, emergencyContacts2, faqText, headerTitle, rentalPolicy, termsAndConditionsText, useCarText, whatsAppUs, whatsAppUsText)
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val missingId2 = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingId2))
  }
}
